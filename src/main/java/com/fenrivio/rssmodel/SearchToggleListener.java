/*
 * Toggles the search field of MyRSSList_Act on each click, flipping the activity's searchVisible
 * flag between 0 and 1. When the "myrss_link" preference is 1, its default, the feed URL field and
 * link button get the opposite visibility, so only one input shows at a time. With any other value
 * only the search field changes.
 */
package com.fenrivio.rssmodel;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import com.fenrivio.startlite.R;

class SearchToggleListener implements View.OnClickListener {
	
    final MyRSSList_Act activity;
	  
	  SearchToggleListener(MyRSSList_Act act)
	  {
	    this.activity = act;
	  }

	public void onClick(View view) {
		
		// The button, the preferences and the search field are looked up again on every click and
		// stored back on the activity and its static prefs field.
		activity.linkButton = (ImageButton) activity.findViewById(R.id.linkButton);
		MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());	
		int buttonState = MyRSSList_Act.prefs.getInt("myrss_link", 1);
		activity.searchEdit = (EditText) activity.findViewById(R.id.searchEdit);
		// The search text is cleared on every toggle.
		if(buttonState == 1) {
		
        // searchVisible 0 means search is hidden.
        if (activity.searchVisible == 0)
        {
          (activity).searchVisible = 1;
          activity.searchEdit.setText("");
          activity.searchEdit.setVisibility(View.VISIBLE);
          (MyRSSList_Act.feedUrlEdit).setVisibility(View.GONE);
          // Showing search hides the link button together with the feed URL field.
          activity.linkButton.setVisibility(View.GONE);
        }
        else
        {
          (activity).searchVisible = 0;
          activity.searchEdit.setText("");
         activity.searchEdit.setVisibility(View.GONE);
         (MyRSSList_Act.feedUrlEdit).setVisibility(View.VISIBLE);
          activity.linkButton.setVisibility(View.VISIBLE);
        }
		}
		else {
			 // Same toggle as above, without touching the feed URL field or the link button.
			 if (activity.searchVisible == 0)
		        {
		          activity.searchVisible = 1;
		          activity.searchEdit.setText("");
		          activity.searchEdit.setVisibility(View.VISIBLE);
		         
		        }
		        else
		        {
		          activity.searchVisible = 0;
		          activity.searchEdit.setText("");
		         activity.searchEdit.setVisibility(View.GONE);
		        
		        }
		}
		
		
	}

}
