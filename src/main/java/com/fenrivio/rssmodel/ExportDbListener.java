/*
 * Dialog button handler that exports the model directory database through the parent listener's
 * activity, then shows a toast naming the backup path.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportRSSModel;
import com.fenrivio.startlite.R;

class ExportDbListener implements DialogInterface.OnClickListener {
		final ExportImportClickListener parentListener;
		ExportDbListener(ExportImportClickListener parent){
			parentListener = parent;
			}
		public void onClick(DialogInterface dialog, int id) {
            Db_ExportImportRSSModel.exportDb(parentListener.activity);
            // The path in the toast is fixed text added to the localized message; it is not read
            // back from the export call.
            Toast.makeText(parentListener.activity.getApplicationContext(), parentListener.activity.getResources().getString(R.string.export_info_mfexport2_text)+"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"mfdirectory.db)",Toast.LENGTH_SHORT).show();
        }
	}
