/*
 * Shows or hides the feed URL field and the link button together. It flips the int preference
 * "myrss_link", where 1 means shown and 0 hidden. The preference defaults to 1 when unset, so the
 * first click hides both views.
 */
package com.fenrivio.rssmodel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class ToggleLinkClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	ToggleLinkClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}
	
	@Override
	public void onClick(View arg0) {
		// init prefs
		
		MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// Only exactly 1 counts as shown; any other stored value takes the else branch and is
		// reset to 1.
		int toggle = MyRSSList_Act.prefs.getInt("myrss_link", 1);
        
        SharedPreferences.Editor editor = MyRSSList_Act.prefs.edit();
					
		
		// Each branch changes the views first and then records the new state, which the commit
		// below saves.
		if (toggle == 1) {
			// url is shown
			MyRSSList_Act.feedUrlEdit.setVisibility(View.GONE);
			activity.linkButton.setVisibility(View.GONE);
			
			// store shared prefs preference
			editor.putInt("myrss_link", 0);
		} else {
			// url is hidden
			MyRSSList_Act.feedUrlEdit.setVisibility(View.VISIBLE);
			activity.linkButton.setVisibility(View.VISIBLE);
			
			// store shared prefs setting
			editor.putInt("myrss_link", 1);
		}
		editor.commit();
	}
}
