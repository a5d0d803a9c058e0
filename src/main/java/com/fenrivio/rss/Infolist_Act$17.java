/*
 * Deletes the tapped channel. It reads the id from the row's RSSID_Column and removes that site
 * through Db_RSS. It then calls getNewResult and binds activity.adapter_il_dialog to the list and
 * count view passed in at construction.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.database.Db_RSS;

	class Infolist_Act$17
	implements android.widget.AdapterView.OnItemClickListener {
	
	final Infolist_Act activity;
	/**
	 * listView and countView come from the creator rather than being looked up, so this listener
	 * updates whichever dialog list it was attached to.
	 */
	private final ListView listView;
	private final TextView countView;

	Infolist_Act$17(Infolist_Act infolist_act, ListView listView, TextView countView)
	{
		activity = infolist_act;
		this.listView = listView;
		this.countView  = countView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			final long id) {
		String _id = ((TextView) view.findViewById(R.id.RSSID_Column))
                .getText().toString(); 

			Db_RSS db = new Db_RSS(activity.getApplicationContext());
			  

			RSS_Item item_del = new RSS_Item();
			// RSSID_Column must hold an integer text, or parseInt throws NumberFormatException.
			item_del.setId(Integer.parseInt(_id));
			db.deleteSite(item_del);

			activity.getNewResult();
			
			listView.setAdapter( activity.adapter_il_dialog);
			listView.invalidateViews();

			countView.setText(String.valueOf(listView.getCount()));
			
	}
}
