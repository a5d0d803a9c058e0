package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrivio.database.Db_RSS;

/**
 * Background Async Task to Load RSS by making HTTP Request
 * */
class loadRSSFeed extends AsyncTask<String, Void, String> {

	/**
	 * Results are passed back through the activity's rssFeed and pDialog fields, not through the
	 * task's return value.
	 */
	final AddRSSATOM_Act activity;

	loadRSSFeed(AddRSSATOM_Act activity){
		this.activity = activity;
	}

    /**
     * Before starting background thread
     * Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user waits until onPostExecute dismisses it.
        activity.pDialog = new ProgressDialog(activity);
        activity.pDialog.setMessage(activity.getResources().getString(R.string.load));
        activity.pDialog.setIndeterminate(false);
        activity.pDialog.setCancelable(false);
        activity.pDialog.show();
    }

    /**
     * getting RSS feed
     * */
    protected String doInBackground(String... args) {
        // rss link url
        String RSS_Link = args[0];
        
        // A parser exception is treated like an empty result. A null rssFeed means "not a feed".
        try {
        	activity.rssFeed = activity.rssParser.getRSSFeed(RSS_Link);
		} catch (Exception e) {
			activity.rssFeed = null;
		}
        
        if(activity.rssFeed != null){
			// Add to List
			Db_RSS RSS_db = new Db_RSS(activity.getApplicationContext());

			// The database write runs on the worker thread. Every parsed URL is stored as type
			// "rss", even Atom.
			RSS_db.addSite(new RSS_Item(activity.rssFeed.getTitle(), activity.rssFeed.getLink(), activity.rssFeed.getRSSLink(), activity.rssFeed.getDescription(),"rss",null));

			Intent intent = activity.getIntent();
			activity.setResult(100,intent);
        } else {
        	// Toast in UI Thread
        	activity.runOnUiThread(new Runnable() {
                public void run() {
		        	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.addrss_unknown), Toast.LENGTH_SHORT).show();
                }
            });
		}

        // Always null. onPostExecute reads activity.rssFeed instead.
        return null;
    }
    
    /**
     * After completing background task
     * Dismiss the progress dialog after getting RSS is done
     * updating UI from Background Thread
     * **/
    protected void onPostExecute(String file_url) {
        // dismiss the dialog after getting the RSS Fees
    	activity.pDialog.dismiss();
 
        // onPostExecute already runs on the main thread, so this block runs at once.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                /**
                 * Show the list of infos if RSS Link is valid
                 * */
                if (activity.rssFeed != null) {

                    Intent intent = new Intent(activity.getApplicationContext(), Infolist_Act.class);
                    activity.startActivity(intent);

                    Toast.makeText(activity.getApplicationContext(), R.string.added_bookmarks, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
