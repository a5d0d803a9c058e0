/*
 * Passes this activity and the fixed value 21 to Info.ShowInfo when the info button is clicked.
 */
package com.fenrivio.rssmodel;

import android.view.View;

import com.fenrivio.startlite.Info;

class InfoClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	InfoClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}
	
	@Override
	public void onClick(View arg0) {
		Info.ShowInfo(activity, 21); 
		
	}

}
