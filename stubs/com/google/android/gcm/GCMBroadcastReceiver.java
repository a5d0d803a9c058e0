// Stand-in for the GCM broadcast receiver: forwards every intent it receives, unchanged, to the
// app's service <package>.GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent forward = new Intent(intent);
		forward.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(forward);
	}
}
