/*
 * Positive-button handler for that same registration prompt; pressing it opens the owning
 * activity's terms dialog.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

class RegisterConfirmListener implements android.content.DialogInterface.OnClickListener{
	
	final SyncClickListener owner;
	
	RegisterConfirmListener(SyncClickListener listener){
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	owner.activity.showTermsDialog();
	}

}
