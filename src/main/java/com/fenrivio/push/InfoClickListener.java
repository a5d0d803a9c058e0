/*
 * Click handler for the info button; passes the push activity and the fixed value 27 to
 * Info.ShowInfo.
 */
package com.fenrivio.push;

import android.view.View;

import com.fenrivio.startlite.Info;

class InfoClickListener implements View.OnClickListener {
	final PushInfo_Act activity;

	InfoClickListener(PushInfo_Act pushInfoActivity) {
		super();
		activity = pushInfoActivity;
	}

	public void onClick(View v) {
		Info.ShowInfo(activity, 27);
	}
}
