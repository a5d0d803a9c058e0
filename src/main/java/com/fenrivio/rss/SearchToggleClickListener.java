/*
 * Toggles the list activity's search row on each click. It reads the "news_search" flag from the
 * default shared preferences, hides or shows the search field, its button and the source info
 * together, and then stores the inverted flag.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

class SearchToggleClickListener implements View.OnClickListener
{
    final Infolist_Act activity;

	 
	SearchToggleClickListener(final Infolist_Act parent) 
	{
			 activity = parent;
	}
	
		public void onClick(View v) 
	{
		//Save current state, and set new state..
		int enabled;
		TextView source_info;EditText news_search_text;ImageButton ib;
		
		source_info = (TextView) activity.findViewById(R.id.source_info);
		news_search_text = (EditText) activity.findViewById(R.id.news_search_text);
		ib = (ImageButton) activity.findViewById(R.id.news_search_button_2);

		Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// A missing key reads as 1, meaning shown, so the first click ever made hides the row.
		enabled = Infolist_Act.prefs.getInt("news_search",1);
		SharedPreferences.Editor editor=Infolist_Act.prefs.edit();
		
		if(enabled==1)
			{
				news_search_text.setVisibility(View.GONE);
				ib.setVisibility(View.GONE);
				source_info.setVisibility(View.GONE);
				editor.putInt("news_search", 0);//Just invert state..
			}
		else
		{
			news_search_text.setVisibility(View.VISIBLE);
			ib.setVisibility(View.VISIBLE);
			source_info.setVisibility(View.VISIBLE);
			editor.putInt("news_search", 1);
		}
		// commit writes synchronously, so the flipped value is already stored when the next click
		// reads it.
		editor.commit();
		
	    } 
		
		
}
