/*
 * Negative-button handler for the registration prompt that SyncClickListener shows; pressing it
 * opens the owning activity's email dialog.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

class RegisterCancelListener implements
		android.content.DialogInterface.OnClickListener {
	
	final SyncClickListener owner;
	
	RegisterCancelListener(SyncClickListener listener){
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.showEmailDialog();
	}

}
