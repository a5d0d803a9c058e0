/*
 * Handles the export/import button. When no SD card is reported, it shows a warning with only a
 * close button. Otherwise it opens a backup dialog whose negative button exports and whose
 * positive button restores.
 */
package com.fenrivio.rssmodel;

import android.app.AlertDialog;
import android.view.View;

import com.fenrivio.database.Db_ExportImportRSSModel;
import com.fenrivio.startlite.R;

class ExportImportClickListener implements View.OnClickListener {
	final Model_Directory_Act activity;
	ExportImportClickListener(Model_Directory_Act act){
		activity = act;
	}
	
        	// Perform action on click
    public void onClick(View v) {
    	
    		if (!Db_ExportImportRSSModel.SdIsPresent()) {
      			new AlertDialog.Builder(activity)
      				.setTitle(R.string.app_name)
      				.setMessage(R.string.no_sdcard_export_import)
      		        .setIcon(R.drawable.warning)
      		        .setPositiveButton(R.string.close_alert, null)
      		        .show();
      		} else {
      			AlertDialog.Builder builder = new AlertDialog.Builder(
      					activity);
      			builder.setTitle(R.string.backup_title);
      			builder.setIcon(R.drawable.warning);
	      		builder.setMessage(R.string.backup_text);
      			// Both button listeners keep this instance and reach the activity through its
      			// field, so that field must be set before either button can be pressed.
      			builder.setNegativeButton(R.string.export, new ExportDbListener(ExportImportClickListener.this));
      			builder.setPositiveButton(R.string.import_caption, new RestoreDbListener(ExportImportClickListener.this));
      			builder.show();      			
		}            	
    }
}
