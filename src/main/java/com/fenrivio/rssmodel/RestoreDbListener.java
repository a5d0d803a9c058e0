/*
 * Dialog button handler that restores the model directory database from its backup file. It then
 * either warns that no backup file exists, or restarts the directory activity and confirms the
 * import with a toast.
 */
package com.fenrivio.rssmodel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportRSSModel;
import com.fenrivio.startlite.R;

class RestoreDbListener implements DialogInterface.OnClickListener {
		final ExportImportClickListener parentListener;
		RestoreDbListener(ExportImportClickListener parent){
			parentListener = parent;
			}
		public void onClick(DialogInterface dialog, int id) {
        	Db_ExportImportRSSModel.restoreDb(parentListener.activity);
            // The existence check comes after restoreDb, so restoreDb runs in every case and the
            // outcome is judged by the static importFile on Db_ExportImportRSSModel.
            if (Db_ExportImportRSSModel.importFile.exists() == false) {
        		  new AlertDialog.Builder(parentListener.activity)
    				.setTitle(R.string.app_name)
    				.setMessage(parentListener.activity.getResources().getString(R.string.no_backup_file)+"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"mfdirectory.db)")
    		        .setIcon(R.drawable.warning)
    		        .setPositiveButton(R.string.close_alert, null)
    		        .show();
            } else {
    			// Finishes first, then starts a fresh Model_Directory_Act with animations turned
    			// off, so the list is rebuilt by a new instance.
    			parentListener.activity.finish();

    			Intent intent = new Intent(parentListener.activity, com.fenrivio.rssmodel.Model_Directory_Act.class);		// Activity neu laden
    			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    			parentListener.activity.overridePendingTransition(0, 0);
    			parentListener.activity.startActivity(intent);
    			Toast.makeText(parentListener.activity.getApplicationContext(), R.string.mfdir_imported_info, Toast.LENGTH_SHORT).show();
            }
		}
	}
