// Stand-in for the GCM client registrar: there is no Google server. register() makes a local
// registration id and hands it to the app's own <package>.GCMIntentService as a registration
// result; unregister() hands it an "unregistered" result. The id and the "registered on server"
// flag are kept in SharedPreferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private static final String PREFS_NAME = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
		StringBuilder senders = new StringBuilder();
		for (int i = 0; i < senderIds.length; i++) {
			if (i > 0) {
				senders.append(',');
			}
			senders.append(senderIds[i]);
		}
		Intent result = serviceIntent(context, ACTION_REGISTRATION);
		result.putExtra(EXTRA_REGISTRATION_ID, "local-" + context.getPackageName() + "-" + senders);
		context.startService(result);
	}

	public static void unregister(Context context) {
		Intent result = serviceIntent(context, ACTION_REGISTRATION);
		result.putExtra(EXTRA_UNREGISTERED, context.getPackageName());
		context.startService(result);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	public static void onDestroy(Context context) {
	}

	// Used by GCMBaseIntentService when a registration result arrives.
	static void storeRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	// An intent aimed at the app's service <package>.GCMIntentService.
	static Intent serviceIntent(Context context, String action) {
		Intent intent = new Intent(action);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		return intent;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
