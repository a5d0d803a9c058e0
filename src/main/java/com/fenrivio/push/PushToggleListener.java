/*
 * Click handler for the push toggle. With a connection, it flips the "pushmessage" preference
 * between 0 and 1, calls Register to register or unregister with GCM, and updates the button icon
 * and the status text. Without one, it only shows a toast.
 */
package com.fenrivio.push;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.startlite.ConnectionDetector;
import com.fenrivio.startlite.R;

class PushToggleListener implements View.OnClickListener {
	final PushInfo_Act activity;
	private final ImageButton toggleButton;

	PushToggleListener(PushInfo_Act pushInfoActivity, ImageButton togglePush) {
		super();
		activity = pushInfoActivity;
		toggleButton = togglePush;
	}

	public void onClick(View v) {

		activity.cd = new ConnectionDetector(activity);
		// When offline, the preference, icon and text stay as they were.
		if (!activity.cd.isConnectingToInternet()) {
			// Internet connection is not present
			// Ask user to connect to Internet
			Toast.makeText(activity, R.string.alert_msg_internet, Toast.LENGTH_SHORT).show();
		} else {
			PushInfo_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			int notific = PushInfo_Act.prefs.getInt("pushmessage", 0);
			SharedPreferences.Editor editor1 = PushInfo_Act.prefs.edit();

			// notific is read once before either branch. A single click therefore runs at most one
			// of the two blocks, even though the first block stores 1.
			if (notific == 0) {
				Register register = new Register(activity);
				register.register();
				editor1.putInt("pushmessage", 1);
				editor1.commit();
				toggleButton.setImageResource(R.drawable.push_on);
				TextView textMessage = (TextView) activity
						.findViewById(R.id.text_message);
				textMessage.setText(R.string.push_on);
			}
			if (notific == 1) {
				Register register = new Register(activity);
				register.unregister();
				editor1.putInt("pushmessage", 0);
				editor1.commit();
				toggleButton.setImageResource(R.drawable.push_off);
				TextView textMessage = (TextView) activity
						.findViewById(R.id.text_message);
				textMessage.setText(R.string.push_off);
			}
		}
	}
}
