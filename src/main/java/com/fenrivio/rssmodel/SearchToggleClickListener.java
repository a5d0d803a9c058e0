package com.fenrivio.rssmodel;

import android.view.View;
import android.widget.EditText;
import com.fenrivio.startlite.R;

class SearchToggleClickListener implements View.OnClickListener {
	//Fields
 final Modellist_Act activity;

SearchToggleClickListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(View v) 
	{
				
        activity.searchBox = (EditText)activity.findViewById(R.id.searchText);
        
		// searchVisible holds the search box state: 0 means hidden, 1 means shown. Both
		// branches clear any typed text.
		if (activity.searchVisible == 0)
		{
		activity.searchVisible = 1;
		activity.searchBox.setText("");
		activity.searchBox.setVisibility(EditText.VISIBLE);
		} else 
		{
		activity.searchVisible = 0;
		activity.searchBox.setText("");
		activity.searchBox.setVisibility(EditText.GONE);
		}
	 }
}
