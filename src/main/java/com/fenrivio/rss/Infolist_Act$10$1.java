package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportRSS;

class Infolist_Act$10$1
	implements android.content.DialogInterface.OnClickListener {

	final Infolist_Act$10 outerListener;

	Infolist_Act$10$1(Infolist_Act$10 outer)
	{
		outerListener = outer;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		
		    // Runs the export, then shows the fixed path under sdcard so the user knows where
		    // feedchannels.db is expected.
		    Db_ExportImportRSS.exportDb(outerListener.activity);
		    Toast.makeText(outerListener.activity.getApplicationContext(), outerListener.activity.getResources().getString(R.string.string_db_backup2) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "feedchannels.db)", Toast.LENGTH_SHORT).show();
		    
	}
}
