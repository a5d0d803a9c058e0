package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

class Infolist_Act$11
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$11(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	// Toggles the filter field; in search mode 1 the custom search controls are swapped with it
	@Override
	public void onClick(View view)
    {
		TextView textview = (TextView)activity.findViewById(R.id.TextViewSource);
        EditText edittext = (EditText)activity.findViewById(R.id.edit_search);
        ImageButton imagebutton = (ImageButton)activity.findViewById(R.id.searchnow);
        
        Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // A missing "news_search" preference counts as mode 1.
        int searchmode = Infolist_Act.prefs.getInt("news_search",1);
        
        // The filter field is looked up on every click and stored on the activity, so other code
        // sees the same view.
        activity.search = (EditText)activity.findViewById(R.id.urlSearch_iof);
        
        	// In mode 1 the filter field and the custom search controls (TextViewSource,
        	// edit_search, searchnow) exclude each other: showing one hides the other.
        	if (searchmode==1){
        		      if (activity.open_search==0){
        		      activity.open_search=1;
        		      // The text is cleared on both open and close, so the field is always empty
        		      // when it appears.
        		      activity.search.setText("");
        		      activity.search.setVisibility(View.VISIBLE);
        		      edittext.setVisibility(View.GONE);
        		      imagebutton.setVisibility(View.GONE);
        		      textview.setVisibility(View.GONE);
        		}else {
        		      activity.open_search=0;
        		      activity.search.setText("");
        		      activity.search.setVisibility(View.GONE);
        		      edittext.setVisibility(View.VISIBLE);
        		      imagebutton.setVisibility(View.VISIBLE);
        		      textview.setVisibility(View.VISIBLE);
        		}
        	}else{
            		  // Other modes only toggle the filter field, and the custom controls keep
            		  // their visibility.
            		  if (activity.open_search==0){
            		      activity.open_search=1;
            		      activity.search.setText("");
            		      activity.search.setVisibility(View.VISIBLE);
    	           }else {
            		      activity.open_search=0;
            		      activity.search.setText("");
            		      activity.search.setVisibility(View.GONE);
            		  }
        	}
    }
}
