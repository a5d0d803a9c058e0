/*
 * Handles the backup button. When Db_ExportImportRSS reports no SD card, it shows an attention
 * dialog. Otherwise it shows a choice dialog: the negative button exports through
 * Infolist_Act$10$1, and the positive button restores through Infolist_Act$10$2.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.AlertDialog;
import android.view.View;

import com.fenrivio.database.Db_ExportImportRSS;

class Infolist_Act$10
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$10(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		if(!Db_ExportImportRSS.SdIsPresent()) {
			
			new  AlertDialog.Builder(activity)
		      .setTitle(R.string.string_attention)
		      .setMessage(R.string.string_sdcard_not_exist)
		      .setIcon(R.drawable.ic2)
		      .setPositiveButton(R.string.string_ok, null)
		      .show();
		      } else {
		    	  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		          builder.setTitle(R.string.string_info);
		          builder.setIcon(R.drawable.ic2);
		          builder.setMessage(R.string.string_backup_answer);
		           
		          // Both button handlers receive this listener and reach the activity through its
		          // activity field.
		          builder.setNegativeButton(R.string.string_done, new Infolist_Act$10$1(this));
		           
		          builder.setPositiveButton(R.string.string_restore, new Infolist_Act$10$2(this));
		           
		          builder.show();
		      }
	}
}
