package com.fenrivio.push;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final AlertDialogManager manager;

	DismissListener(AlertDialogManager alertDialogManager) {
		super();
		manager = alertDialogManager;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog closes itself
	}
}
