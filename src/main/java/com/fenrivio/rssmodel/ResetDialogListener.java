/*
 * Dialog button handler that calls the activity's shareModels with 0 and an empty string.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener {
	final Model_Directory_Act activity;
	ResetDialogListener(Model_Directory_Act act){
		activity = act;
	}
	
	public void onClick(DialogInterface dialog,int id) {
		activity.shareModels(0,"");
	}
}
