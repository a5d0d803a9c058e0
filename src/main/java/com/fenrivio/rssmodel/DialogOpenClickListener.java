/*
 * Handles a click by setting the activity's pendingAction to 0 and then opening its edit dialog
 * with the file hub icon, title string and edit_dialog layout.
 */
package com.fenrivio.rssmodel;

import android.view.View;
import com.fenrivio.startlite.R;

class DialogOpenClickListener implements
		android.view.View.OnClickListener {
	final MyRSSList_Act activity;


	DialogOpenClickListener(MyRSSList_Act act) {
		activity = act;
	}
	
	@Override
	public void onClick(View view) {
		activity.pendingAction = 0;
		activity.showEditDialog(R.drawable.bt_filehub,
				activity.getResources().getString(
						R.string.rss_filehub),
				R.layout.edit_dialog);
	}
}
