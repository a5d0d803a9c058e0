/*
 * Opens RSSATOM_Directory_Act for a result with request code 100, so the activity's result handler
 * receives the reply when that screen closes.
 */
package com.fenrivio.rss;

import android.content.Intent;
import android.view.View;

class OpenDirectoryClickListener implements View.OnClickListener {

	final Infolist_Act activity;

	OpenDirectoryClickListener(Infolist_Act activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), RSSATOM_Directory_Act.class);
		activity.startActivityForResult(intent, 100);
	}
}
