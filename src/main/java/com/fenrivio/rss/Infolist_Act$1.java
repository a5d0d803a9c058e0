/*
 * Handles a click by opening the search panel, with the layout chosen from the info_source
 * preference in the default shared preferences.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.preference.PreferenceManager;
import android.view.View;

class Infolist_Act$1
	implements android.view.View.OnClickListener {

	
	final Infolist_Act activity;

	Infolist_Act$1(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		
		Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		String info_source = Infolist_Act.prefs.getString("info_source", "0");
		// A missing preference defaults to "0", which selects the standard view_search layout; any
		// other stored value selects view_search_custom.
		if (info_source.equals("0"))
		{
			activity.setSearchSource(R.drawable.envelope2, activity.getResources().getString(R.string.string_no_search), R.layout.view_search);
		}
		else
			activity.setSearchCustomSource(R.drawable.envelope2, activity.getResources().getString(R.string.string_no_search), R.layout.view_search_custom);
		return ;
	}
}
