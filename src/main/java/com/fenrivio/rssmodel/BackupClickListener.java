/*
 * Shares the current feed as a file, taking its id from the "myrss" preference. It builds the file
 * name "myrss<id>.rss" and asks the activity to export, then checks whether external storage is
 * present and the exported file is readable. If so it shares the exported copy; otherwise it
 * shares the database file of the same name. The choice is passed through the static field
 * MyRSSList_Act.rssExportFile.
 */
package com.fenrivio.rssmodel;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenrivio.database.Db_ExportImportRSSModel;

import java.io.File;

class BackupClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	BackupClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}
	
	
	@Override
	public void onClick(View v) 
	{
		MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		// define database values
		
		activity.rssId = MyRSSList_Act.prefs.getString("myrss", "");
		// Database and export files share one name: an id of "42" gives "myrss42.rss" for both,
		// and a missing preference gives "myrss.rss".
		MyRSSList_Act.databaseFileName = "myrss" + activity.rssId + ".rss";
		MyRSSList_Act.rssExportFileName = "myrss" + activity.rssId + ".rss";
		// export secondary store
		activity.exportRss();
		// init database file
		File _dbFile = activity.getDatabasePath(MyRSSList_Act.databaseFileName);
		// The export target directory is copied from the static rssExportDirectory each click.
		MyRSSList_Act.exportDirectory = MyRSSList_Act.rssExportDirectory;
		// prepare path to exported rss file
		MyRSSList_Act.rssExportFile = new File(MyRSSList_Act.exportDirectory, MyRSSList_Act.rssExportFileName);
		// Every branch sets rssExportFile before calling shareRssFile, so falling back to the
		// database file needs only that reassignment.
		if (Db_ExportImportRSSModel.SdIsPresent()) {
			if (MyRSSList_Act.rssExportFile.exists() && MyRSSList_Act.rssExportFile.canRead()) {
		   		// share exported file
				activity.shareRssFile();
		   	} else {
		   		// share directly
		   		MyRSSList_Act.rssExportFile = _dbFile;
		   		activity.shareRssFile();
		   	}
		} else {
			// share directly
	   		MyRSSList_Act.rssExportFile = _dbFile;
	   		activity.shareRssFile();
		}
	}
}
