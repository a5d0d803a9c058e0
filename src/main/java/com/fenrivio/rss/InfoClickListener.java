/*
 * Opens the info screen by calling Info.ShowInfo with this activity and the fixed argument 18.
 */
package com.fenrivio.rss;

import android.view.View;

import com.fenrivio.startlite.Info;

class InfoClickListener implements View.OnClickListener {

	final Infolist_Act activity;

	InfoClickListener(Infolist_Act activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Info.ShowInfo(activity, 18);
	}
}
