/*
 * Opens the add-source screen when the list activity's button is clicked.
 */
package com.fenrivio.rss;

import android.content.Intent;
import android.view.View;

class AddSourceClickListener implements View.OnClickListener
{
    final Infolist_Act activity;
	
	 AddSourceClickListener(final Infolist_Act parent) 
	{
			 activity = parent;
	}
	
		public void onClick(View v) {
	    	
        	Intent settingsIntent = new Intent(activity.getApplicationContext(), com.fenrivio.rss.AddRSSATOM_Act.class);
		        // Request code 100 marks the result that this screen returns to the list
		        // activity's onActivityResult.
		        activity.startActivityForResult(settingsIntent, 100);
       	
	    } 
}
