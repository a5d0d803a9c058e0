/*
 * Negative-button handler of the delete-mode dialog: it stores "1" under "delete_modus_myrsslist",
 * shows the active icon and a toast, then commits.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class EnableDeleteModeListener implements DialogInterface.OnClickListener {

	final DeleteModeClickListener owner;
	private final SharedPreferences.Editor editor;
	EnableDeleteModeListener(DeleteModeClickListener ownerInstance, SharedPreferences.Editor editorInstance) {
		 owner = ownerInstance;
		 this.editor = editorInstance;
		 		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the editor created by DeleteModeClickListener, which does not commit it itself on
		// this path.
		editor.putString("delete_modus_myrsslist", "1");
		owner.activity.deleteModeButton.setImageResource(R.drawable.list_delete_mode_active);
		
		Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.deleteModeEnabled), Toast.LENGTH_SHORT).show();
		
		editor.commit();
	}



}
