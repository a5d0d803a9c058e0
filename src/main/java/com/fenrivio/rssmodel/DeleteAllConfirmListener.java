/*
 * Runs when the user picks "Now" in the delete-mode dialog. It removes every entry from
 * Db_MFDirectory, stores delete mode as passive ("0") and shows the passive icon. It then restarts
 * the activity with its own intent and no transition so the list reloads empty.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.startlite.R;

class DeleteAllConfirmListener implements android.content.DialogInterface.OnClickListener {

	final DeleteModeClickListener owner;
	private final SharedPreferences.Editor editor;
	DeleteAllConfirmListener(DeleteModeClickListener ownerInstance, SharedPreferences.Editor editorInstance) {
		owner = ownerInstance;
		 this.editor = editorInstance;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		
		// init db
		Db_MFDirectory db = new Db_MFDirectory(owner.activity);
        // delete all entries
        db.deleteAll();
        // close and finish
        db.close();
        // set delete mode on passive state
        editor.putString("delete_modus_myrsslist", "0");
        owner.activity.deleteModeButton.setImageResource(R.drawable.list_delete_mode_passive);
        // The editor comes from DeleteModeClickListener; nothing is saved until this commit.
        editor.commit();
        // run start intent to force reload
        Intent intent = owner.activity.getIntent();
        // The flag and overridePendingTransition(0, 0) together suppress the animations of both
        // the finish and the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.activity.overridePendingTransition(0, 0);
        // The intent was read before finish, so the same launch intent is restarted and the list
        // is rebuilt from the emptied database.
        owner.activity.finish();
        // force restart
        owner.activity.startActivity(intent);
		
	}



}
