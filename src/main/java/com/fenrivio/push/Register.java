package com.fenrivio.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.fenrivio.startlite.ConnectionDetector;
import com.fenrivio.startlite.R;

public class Register {
	public static String notificmessage;
	public static Context context;
	public ConnectionDetector cd;
	public static AsyncTask<Void, Void, Void> mRegisterTask;
	public static String fenrivio_nr;
	public static int notific, unorregister;
	public static SharedPreferences prefs;

	public Register(Context context) {
		super();
		Register.context = context.getApplicationContext();
	}

	public void register() {
		prefs = PreferenceManager.getDefaultSharedPreferences(Register.context);
		fenrivio_nr = prefs.getString("fenrivio_nr", "");
		SharedPreferences.Editor editor1 = prefs.edit();
		if (fenrivio_nr.equals("")) {
			fenrivio_nr = "";
		}
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(Register.context);

		// Make sure the manifest was properly set - comment out this line
		// while developing the app, then uncomment it when it's ready.
		GCMRegistrar.checkManifest(Register.context);

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(Register.context);

		// Check if regid already presents
		if (regId.equals("")) {
			// Registers the application with GCM.
			GCMRegistrar.register(Register.context,
					"YOUR_GCM_SENDER_ID");

			Toast.makeText(Register.context, R.string.push_on, Toast.LENGTH_LONG)
					.show();

			editor1.putInt("pushmessage", 1);

			editor1.commit();
		} else {
			// Device is already registered on GCM, check server.
			if (GCMRegistrar.isRegisteredOnServer(Register.context)) {
				// Skips registration.
				Toast.makeText(Register.context, R.string.push_on, Toast.LENGTH_LONG)
						.show();

				editor1.putInt("pushmessage", 1);
				editor1.commit();
			} else {
				// Try to register again, but not in the UI thread.
				// It's also necessary to cancel the task in
				// onDestroy().
				final Context context = Register.context;
				mRegisterTask = new RegisterTask(this, context, regId);
				mRegisterTask.execute(null, null, null);
				Toast.makeText(Register.context, R.string.push_on, Toast.LENGTH_LONG)
						.show();

				editor1.putInt("pushmessage", 1);

				editor1.commit();
			}
		}
		
	}

	public void unregister() {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor1 = prefs.edit();
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(context);

		// Make sure the manifest was properly set - comment out this line
		// while developing the app, then uncomment it when it's ready.
		GCMRegistrar.checkManifest(context);

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(context);

		// Check if regid already presents
		if (!regId.equals("")) {
			GCMRegistrar.unregister(context);
			Toast.makeText(context, R.string.push_off, Toast.LENGTH_LONG)
					.show();
			editor1.putInt("pushmessage", 0);
			editor1.commit();
		} else {
			// No GCM registration id, check server.
			if (!GCMRegistrar.isRegisteredOnServer(context)) {
				Toast.makeText(context, R.string.push_off, Toast.LENGTH_LONG)
						.show();
				editor1.putInt("pushmessage", 0);
				editor1.commit();
			} else {
				final Context context = Register.context;
				mRegisterTask = new UnregisterTask(this, context, regId);
				mRegisterTask.execute(null, null, null);
				Toast.makeText(context, R.string.push_off, Toast.LENGTH_LONG)
						.show();
				editor1.putInt("pushmessage", 0);

				editor1.commit();
			}
		}
	}
}
