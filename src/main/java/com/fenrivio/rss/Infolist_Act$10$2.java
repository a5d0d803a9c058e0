/*
 * Handles the restore button of the backup dialog. It asks Db_ExportImportRSS to restore, then
 * checks whether its importFile exists. If the file exists, Infolist_Act is restarted; if not, the
 * user sees a warning.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportRSS;

class Infolist_Act$10$2
	implements android.content.DialogInterface.OnClickListener {

	final Infolist_Act$10 outerListener;

	Infolist_Act$10$2(Infolist_Act$10 outer)
	{
		outerListener = outer;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Db_ExportImportRSS.restoreDb(outerListener.activity);
		// The branch depends only on importFile existing after restoreDb; the call's own outcome
		// is not inspected.
		if(Db_ExportImportRSS.importFile.exists()) {
		      // The activity is finished and started again. FLAG_ACTIVITY_NO_ANIMATION and
		      // overridePendingTransition(0, 0) together suppress the visible transition.
		      outerListener.activity.finish();
		      Intent startLite2 = new Intent(outerListener.activity, Infolist_Act.class);
		      startLite2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		      outerListener.activity.overridePendingTransition(0, 0);
		      outerListener.activity.startActivity(startLite2);

		      Toast.makeText(outerListener.activity.getApplicationContext(), R.string.string_db_restore2, Toast.LENGTH_SHORT).show();

		    } else {
		      new  AlertDialog.Builder(outerListener.activity)
		      .setTitle(R.string.string_attention)
		      .setMessage(outerListener.activity.getResources().getString(R.string.string_no_db_to_restore) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "feedchannels.db)")
		      .setIcon(R.drawable.ic2)
		      .setPositiveButton(R.string.string_ok, null)
		      .show();
		  }
	}
}
