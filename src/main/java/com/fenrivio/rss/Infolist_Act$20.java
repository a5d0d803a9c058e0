/*
 * Dismiss listener that reuses the activity's own Intent, so the restarted Infolist_Act receives
 * the same extras it was first launched with.
 */
package com.fenrivio.rss;

import android.content.DialogInterface;
import android.content.Intent;

class Infolist_Act$20
	implements android.content.DialogInterface.OnDismissListener {

	final Infolist_Act activity;

	Infolist_Act$20(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	// Restarts the activity without animation once the dialog is dismissed
	@Override
	public void onDismiss(DialogInterface dialoginterface) {
		Intent startMain = activity.getIntent();
	    startMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    activity.overridePendingTransition(0, 0);
	    // Finishing before starting means the old instance does not stay behind the new one.
	    activity.finish();
	    activity.startActivity(startMain);

	}
}
