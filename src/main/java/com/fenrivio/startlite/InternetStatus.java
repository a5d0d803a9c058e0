package com.fenrivio.startlite;

import android.content.Context;

/**
 * Online check for the sync; the same job as ConnectionDetector, which it asks.
 */
public class InternetStatus {

	private static InternetStatus instance = new InternetStatus();

	public static InternetStatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		return new ConnectionDetector(context).isConnectingToInternet();
	}
}
