/*
 * Shows the shared info screen for the directory activity with the fixed value 23 when the view is
 * tapped.
 */
package com.fenrivio.rssmodel;

import android.view.View;

import com.fenrivio.startlite.Info;

class InfoClickListener2 implements View.OnClickListener {
	final Model_Directory_Act activity;
	InfoClickListener2(Model_Directory_Act act){
		activity = act;
	}
	public void onClick(View v) {
			Info.ShowInfo(activity, 23);
	}
}
