package com.fenrivio.rssmodel;

import android.view.View;
import android.widget.EditText;
import com.fenrivio.startlite.R;

class SearchToggleListener2 implements View.OnClickListener{
	final Model_Directory_Act activity;
	SearchToggleListener2(Model_Directory_Act act){
		activity = act;
	}
	
    public void onClick(View v) {
	    activity.searchEdit = (EditText) activity.findViewById(R.id.modelSearchEdit);
	    // searchVisible holds the toggle state: 0 means hidden and 1 means visible. Each tap
	    // flips it and clears the text, so an old query never carries over.
	    if (activity.searchVisible == 0) {
        	activity.searchVisible = 1;
	        activity.searchEdit.setText("");
	        activity.searchEdit.setVisibility(View.VISIBLE);
	    } else {
        	activity.searchVisible = 0;
		    activity.searchEdit.setText("");
	        activity.searchEdit.setVisibility(View.GONE);
	    }
    }
}
