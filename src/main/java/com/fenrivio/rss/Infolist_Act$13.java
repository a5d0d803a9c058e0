/*
 * Handles a click by calling deleteAllOfflineItems on Db_RSS_Offline with the current feed link,
 * Infolist_Act.rssatomlink. It then closes that database, dismisses the shared dialog
 * Infolist_Act.d and confirms with a toast.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.database.Db_RSS_Offline;

class Infolist_Act$13
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$13(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		
		Db_RSS_Offline offlineDb = new Db_RSS_Offline(activity.getApplicationContext());
		
		offlineDb.deleteAllOfflineItems(Infolist_Act.rssatomlink);
		offlineDb.close();
        Infolist_Act.d.dismiss();
        
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.string_database_done), Toast.LENGTH_SHORT).show();
	
	}
}
