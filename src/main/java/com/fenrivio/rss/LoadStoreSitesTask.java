/*
 * Loads the saved sites from Db_RSS and shows them in the activity's list, sharing several fields
 * with the activity. onPreExecute shows a non-cancelable progress dialog stored in
 * activity.pDialog. doInBackground reads getAllSites off the main thread, then posts the row
 * building, adapter setup and count update to the UI thread. onPostExecute dismisses the same
 * dialog.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenrivio.database.Db_RSS;

import java.util.HashMap;

public class LoadStoreSitesTask extends AsyncTask<String, String, String> {

	final Infolist_Act activity;

	public LoadStoreSitesTask(Infolist_Act activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.pDialog = new ProgressDialog(activity);
		activity.pDialog.setMessage(activity.getResources().getString(R.string.loading_private_rss));
		activity.pDialog.setIndeterminate(false);
		activity.pDialog.setCancelable(false);
		activity.pDialog.show();
	}

	protected String doInBackground(String... args) {

		Db_RSS db = new Db_RSS(activity.getApplicationContext());

		// The query result is stored on the activity, and the posted Runnable reads it from there.
		activity.siteList = db.getAllSites();

		activity.runOnUiThread(new Runnable() {
			public void run() {

				// The id array is sized to the site list, so sqliteIds[i] holds the id of the row
				// at position i.
				activity.sqliteIds = new String[activity.siteList.size()];
				for (int i = 0; i < activity.siteList.size(); i++) {
					RSS_Item sn = activity.siteList.get(i);

					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					map.put(Infolist_Act.TAG_ID, sn.getId().toString());
					map.put(Infolist_Act.TAG_TITLE, sn.getTitle());
					map.put(Infolist_Act.TAG_LINK, sn.getLink());
					map.put(Infolist_Act.TAG_RSSATOMLINK, sn.getRSSLink());
					map.put(Infolist_Act.TAG_FLAG, sn.getFlag());
					map.put(Infolist_Act.TAG_CAT, sn.getCat());

					// adding HashList to ArrayList
					activity.rssFeedList.add(map);
					activity.sqliteIds[i] = sn.getId().toString();
				}
				// The six keys and the six view ids pair up by position; for example, TAG_FLAG
				// fills list_infolist_flag.
				activity.adapter_il = new SimpleAdapter(activity, activity.rssFeedList, R.layout.infolist_row, new String[] { Infolist_Act.TAG_ID,
						Infolist_Act.TAG_TITLE, Infolist_Act.TAG_LINK, Infolist_Act.TAG_RSSATOMLINK,
						Infolist_Act.TAG_FLAG, Infolist_Act.TAG_CAT }, new int[] {
						R.id.Infolist_RowID, R.id.feed_title, R.id.feed_desc, R.id.Infolist_RowRSSLink,
						R.id.list_infolist_flag, R.id.rss_directory_cat });

				activity.lv.setAdapter(activity.adapter_il);
				// The list is registered for a context menu once its adapter is in place.
				activity.registerForContextMenu(activity.lv);

				int dat_size = activity.lv.getCount();
				Infolist_Act.countrsschannels = (TextView) activity.findViewById(R.id.count_rss_channels);
				Infolist_Act.countrsschannels.setText(String.valueOf(dat_size));

			}
		});

		// The result is null, and onPostExecute ignores its argument.
		return null;
	}

	protected void onPostExecute(String file_url) {
		activity.pDialog.dismiss();
	}
}
