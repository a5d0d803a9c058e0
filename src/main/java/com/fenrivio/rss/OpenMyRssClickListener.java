/*
 * Opens MyRSSList_Act for a result with request code 100. This is the same code the directory
 * button uses, so the result handler cannot tell the two screens apart by code alone.
 */
package com.fenrivio.rss;

import android.content.Intent;
import android.view.View;

import com.fenrivio.rssmodel.MyRSSList_Act;

class OpenMyRssClickListener implements View.OnClickListener {

	final Infolist_Act activity;

	OpenMyRssClickListener(Infolist_Act activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), MyRSSList_Act.class);
		activity.startActivityForResult(intent, 100);
	}
}
