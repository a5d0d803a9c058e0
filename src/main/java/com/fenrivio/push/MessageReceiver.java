/*
 * Receives broadcasts that carry a "message" extra, writes that text into the push screen's
 * text_message view and shows it in a long toast while a wake lock is held.
 */
package com.fenrivio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class MessageReceiver extends BroadcastReceiver {
	final PushInfo_Act activity;

	MessageReceiver(PushInfo_Act displayMessageActivity) {
		super();
		activity = displayMessageActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Bundle.getString returns null for a missing "message" key, and setText(null) then shows
		// empty text.
		String message = intent.getExtras().getString("message");
		TextView textMessage = (TextView) activity.findViewById(R.id.text_message);
		textMessage.setText(message);
		// Waking up mobile if it is sleeping
		WakeLocker.acquire(context);
		Toast.makeText(activity.getApplicationContext(),
				activity.getResources().getString(R.string.push_notification)
						+ " " + message, Toast.LENGTH_LONG).show();
		// Releasing wake lock
		WakeLocker.release();
	}
}
