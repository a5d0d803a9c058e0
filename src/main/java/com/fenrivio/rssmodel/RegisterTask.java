/*
 * Registers a user with the server through two multipart POSTs on a background thread, then
 * applies the outcome on the UI thread. onPreExecute shows a progress dialog. doInBackground hands
 * the strings to performRegistration, which fetches a nonce and then posts the user fields along
 * with it. onPostExecute calls handleResult. The two halves pass nothing through the return value:
 * performRegistration writes static fields of MyRSSList_Act and the activity's nonce and
 * responseMsg, and handleResult reads them back. On code "10" the credentials are saved to
 * preferences and the feed URL field is filled; any other code sets reg to "0".
 */
package com.fenrivio.rssmodel;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.startlite.CustomClient;
import com.fenrivio.startlite.MCrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrivio.startlite.R;

class RegisterTask extends AsyncTask {
	
	/**
	 * Activity whose nonce, responseMsg and progressDialog fields this task reads and writes; it
	 * also supplies the context for preferences, views and toasts.
	 */
	final MyRSSList_Act activity;

	RegisterTask(MyRSSList_Act act) {
		activity = act;
	}

	/**
	 * args: 0 email, 1 password, 2 newsletter value, 3 user name; further entries are ignored.
	 * Always returns null, and the outcome is passed through responseReceived, requestStatus, nonce and
	 * responseMsg.
	 */
	protected String performRegistration(String... args) {
		// Credentials go into static fields of MyRSSList_Act so handleResult can read them after
		// this method returns null; fewer than four arguments throw ArrayIndexOutOfBoundsException
		// before any request is sent.
		MyRSSList_Act.email = args[0];
		MyRSSList_Act.password = args[1];
		String newsletter = args[2];
		MyRSSList_Act.userName = args[3];

		MyRSSList_Act.prefs = PreferenceManager
				.getDefaultSharedPreferences(activity
						.getBaseContext());
		// Both default to an empty string when the preference is missing, and are sent as they are
		// in the second request.
		String fenrivio_nr = MyRSSList_Act.prefs.getString("fenrivio_nr", "");
		String myrss_file = MyRSSList_Act.prefs.getString("myrss", "");

		String lang_value = "";

		// Only the system language code is kept, so a German locale such as de_AT yields "de"; any
		// other language, for example fr, sends "en".
		Locale locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
		String langStr = locale.toString();
		if (langStr.equals("de")) {
			lang_value = "de";
		} else {
			lang_value = "en";
		}

		try {

			HttpClient httpclient = CustomClient
					.getHttpsClient(new DefaultHttpClient());
			// The URL is siteUrl plus localeSuffix, and the same endpoint serves both the nonce
			// request and the registration.
			HttpPost httppost = new HttpPost(MyRSSList_Act.siteUrl
					+ MyRSSList_Act.localeSuffix);

			// set timeout

			BasicHttpParams httpParameters = new BasicHttpParams();
			// 3 s to connect and 5 s per socket read; a timeout surfaces as an IOException, caught
			// at the end, which sets responseReceived to 0.
			int timeoutConnection = 3000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters,
					timeoutSocket);
			httppost.setParams(httpParameters);

			MultipartEntity reqEntity;

			// request a nonce
			reqEntity = new MultipartEntity();
			// The first request carries only the dispatcher and upload fields, both "user", and
			// expects a JSON object holding a nonce.
			reqEntity.addPart("dispatcher", new StringBody("user"));
			reqEntity.addPart("upload", new StringBody("user"));

			httppost.setEntity(reqEntity);

			HttpResponse response = httpclient.execute(httppost);
			MyRSSList_Act.responseReceived = 1;
			if (response == null) {
				MyRSSList_Act.responseReceived = 0;
			}

			// Get hold of the response entity
			HttpEntity resEntity = response.getEntity();
			// Buffering the entity lets its whole content be read as a stream before it is parsed.
			HttpEntity entity = new BufferedHttpEntity(resEntity);

			InputStream is = entity.getContent();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder responseTxt = new StringBuilder();
			// The builder is also published on MyRSSList_Act.responseBuilder, and readLine drops
			// line breaks, so a reply spread over several lines is joined into one string.
			MyRSSList_Act.responseBuilder = responseTxt;
			String st = "";
			while ((st = reader.readLine()) != null) {
				MyRSSList_Act.responseBuilder.append(st);
			}

			String reply = MyRSSList_Act.responseBuilder
					.toString();

			// An empty body or one containing "html" counts as a failed request (requestStatus 1),
			// and the method ends without sending the second request.
			if ((reply.equals("")) || (reply.contains("html"))
					|| (reply == null)) {
				activity.nonce = "";
				MyRSSList_Act.requestStatus = 1;
			} else {

				reply = MyRSSList_Act.responseBuilder
						.toString();

				JSONObject replyJson = null;
				try {
					// Malformed JSON likewise ends with requestStatus 1 and an early return.
					replyJson = new JSONObject(reply);
				} catch (JSONException e3) {
					e3.printStackTrace();
					activity.nonce = "";
					MyRSSList_Act.requestStatus = 1;
					return null;
				}

				// If the reply has no nonce key, the nonce stays empty and the second request is
				// still sent with it.
				activity.nonce = "";

				try {
					activity.nonce = replyJson
							.get("nonce").toString();
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				// create user

				MyRSSList_Act.requestStatus = 0;

				// A fresh client and post are built for the second request, with the same URL and
				// timeouts as the first.
				httpclient = CustomClient
						.getHttpsClient(new DefaultHttpClient());
				httppost = new HttpPost(MyRSSList_Act.siteUrl
						+ MyRSSList_Act.localeSuffix);

				// set timeout

				httpParameters = new BasicHttpParams();
				timeoutConnection = 3000;
				HttpConnectionParams.setConnectionTimeout(
						httpParameters, timeoutConnection);
				timeoutSocket = 5000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
				httppost.setParams(httpParameters);

				reqEntity = new MultipartEntity();
				// The user name is sent under both user and name, and upload is sent empty here,
				// unlike the "user" value of the nonce request.
				reqEntity.addPart("nonce_value", new StringBody(
						activity.nonce));
				reqEntity.addPart("user", new StringBody(
						MyRSSList_Act.userName));
				reqEntity.addPart("name", new StringBody(
						MyRSSList_Act.userName));
				reqEntity.addPart("email", new StringBody(
						MyRSSList_Act.email));
				reqEntity.addPart("pw", new StringBody(
						MyRSSList_Act.password));
				reqEntity.addPart("newsletter", new StringBody(
						newsletter));
				reqEntity.addPart("lang_value", new StringBody(
						lang_value));
				reqEntity.addPart("fenrivio", new StringBody("fenrivio"));
				// fenrivio_nr and myrss_file come from preferences, not from args.
				reqEntity.addPart("fenrivio_nr", new StringBody(
						fenrivio_nr)); // fenrivio nr
				reqEntity.addPart("myrss_file", new StringBody(
						myrss_file));
				reqEntity.addPart("upload", new StringBody(""));

				httppost.setEntity(reqEntity);

				response = httpclient.execute(httppost);
				MyRSSList_Act.responseReceived = 1;
				if (response == null) {
					MyRSSList_Act.responseReceived = 0;
				}

				// Get hold of the response entity
				resEntity = response.getEntity();
				entity = new BufferedHttpEntity(resEntity);

				is = entity.getContent();

				reader = new BufferedReader(new InputStreamReader(is));
				responseTxt = new StringBuilder();
				MyRSSList_Act.responseBuilder = responseTxt;
				st = "";
				while ((st = reader.readLine()) != null) {
					MyRSSList_Act.responseBuilder.append(st);
				}

				reply = MyRSSList_Act.responseBuilder
						.toString();

				// The same failure rule as for the nonce reply applies: an empty or HTML body
				// gives requestStatus 1 and an empty responseMsg, which handleResult reports as a
				// connection error.
				if ((reply.equals("")) || (reply.contains("html"))
						|| (reply == null)) {
					activity.responseMsg = "";
					MyRSSList_Act.requestStatus = 1;
				} else {

					reply = MyRSSList_Act.responseBuilder
							.toString();

					replyJson = null;
					try {
						replyJson = new JSONObject(reply);
					} catch (JSONException e2) {
						e2.printStackTrace();
						activity.responseMsg = "";
						MyRSSList_Act.requestStatus = 1;
						return null;
					}

					activity.responseMsg = "";

					try {
						// msg holds the code string that handleResult compares against "1" to
						// "10"; a missing key leaves it empty.
						activity.responseMsg = replyJson
								.get("msg").toString();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					if (activity.responseMsg == null) {
						activity.responseMsg = "";
					}

					// requestStatus 0 together with responseReceived 1 is the only combination
					// that handleResult treats as a server answer.
					MyRSSList_Act.requestStatus = 0;
				}

			}

		} catch (ClientProtocolException e) {
			// Protocol and I/O errors, timeouts included, end with responseReceived 0, so
			// handleResult shows the connection error toast.
			MyRSSList_Act.responseReceived = 0;
		} catch (IOException e) {
			e.printStackTrace();
			MyRSSList_Act.responseReceived = 0;
		}
		

		// The return value is always null, so callers must read the outcome from the shared
		// fields.
		return null;
	}

	/**
	 * Runs on the UI thread after performRegistration and decides from the shared status fields
	 * alone; result is not used.
	 */
	protected void handleResult(String result) {

		// The progress dialog created in onPreExecute is dismissed first, whatever the outcome.
		activity.progressDialog.dismiss();

		// Either no response or a rejected reply shows the connection error toast and skips every
		// preference change below.
		if ((MyRSSList_Act.responseReceived == 0)
				|| (MyRSSList_Act.requestStatus == 1)) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.err_internet_connection,
					Toast.LENGTH_SHORT).show(); // toast shows if
												// no
												// internet
		} else {

			// Code "10" is the success case: the activity's dialog is closed and the credentials
			// are saved.
			if (activity.responseMsg.equals("10")) {
				MyRSSList_Act.dialog.dismiss();
				Toast.makeText(activity.getApplicationContext(),
						R.string.sync_files_done, Toast.LENGTH_SHORT)
						.show();

				// Cleared first so that any value whose encryption throws is stored as null rather
				// than a value left over from an earlier run.
				MyRSSList_Act.encryptedUser = null; // umailString
				MyRSSList_Act.encryptedEmail = null; // emailString
				MyRSSList_Act.encryptedPassword = null; // pwString

				// Each value is encrypted and hex-encoded before storing; SyncClickListener reads
				// them back through MCrypt.decrypt.
				MCrypt encryptor = new MCrypt();
				try {
					MyRSSList_Act.encryptedUser = MCrypt
							.bytesToHex(encryptor
									.encrypt(MyRSSList_Act.userName));
					MyRSSList_Act.encryptedEmail = MCrypt
							.bytesToHex(encryptor
									.encrypt(MyRSSList_Act.email));
					MyRSSList_Act.encryptedPassword = MCrypt
							.bytesToHex(encryptor
									.encrypt(MyRSSList_Act.password));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// ////////////////////////////////////////////
				MyRSSList_Act.prefs = PreferenceManager
						.getDefaultSharedPreferences(activity
								.getBaseContext());
				String myrssfilestr = MyRSSList_Act.prefs.getString(
						"myrss", "");
				// Example: a myrss preference of 42 gives siteUrl + "/myrss/myrss42.rss", which is
				// written into the feedUrl field of the activity's layout.
				MyRSSList_Act.feedUrl = MyRSSList_Act.siteUrl
						+ "/myrss/myrss" + myrssfilestr + ".rss";

				MyRSSList_Act.feedUrlEdit = (EditText) activity
						.findViewById(R.id.feedUrl);

				MyRSSList_Act.feedUrlEdit
						.setText(MyRSSList_Act.feedUrl);

				// ///////////////
				SharedPreferences.Editor editor;
				editor = MyRSSList_Act.prefs.edit(); //
				// SyncClickListener shows the registration prompt only for "0", so "1" lets the
				// next click go straight to sync.
				editor.putString("reg", "1"); // mark as registered

				editor.putString("umydeci",
						MyRSSList_Act.encryptedUser); // save user
				editor.putString("emydeci",
						MyRSSList_Act.encryptedEmail); // save email
				editor.putString("pmydeci",
						MyRSSList_Act.encryptedPassword); // save password
				// commit writes the edits synchronously before the method goes on to the message
				// toasts.
				editor.commit();

			} else {

				MyRSSList_Act.prefs = PreferenceManager
						.getDefaultSharedPreferences(activity
								.getBaseContext());
				SharedPreferences.Editor editor;
				editor = MyRSSList_Act.prefs.edit(); //
				// Any code other than "10", including an empty message, marks the user as
				// unregistered, so the next sync click shows the registration prompt again.
				editor.putString("reg", "0"); // mark as not registered
				editor.commit();
			}

			// show the server's message code
			if (activity.responseMsg.equals("1")) {

				// Codes 1 to 4 and 7 are shown as the bare digit, while 5, 6, 8 and 9 map to
				// string resources; "10" matches none of these checks.
				Toast.makeText(activity.getApplicationContext(),
						"1", Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("2")) {

				Toast.makeText(activity.getApplicationContext(),
						"2", Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("3")) {

				Toast.makeText(activity.getApplicationContext(),
						"3", Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("4")) {

				Toast.makeText(activity.getApplicationContext(),
						"4", Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("5")) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.email_exists,
						Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("6")) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.wrong_email_format,
						Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("7")) {

				Toast.makeText(activity.getApplicationContext(),
						"7", Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("8")) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.wrong_user_name_format,
						Toast.LENGTH_SHORT).show();
			}
			if (activity.responseMsg.equals("9")) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.pw_too_short, Toast.LENGTH_SHORT)
						.show();
			}
			// An empty msg, which comes from a JSON reply lacking the msg key, is reported with
			// the connection error text.
			if (activity.responseMsg.equals("")) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.err_internet_connection,
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return performRegistration((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog is stored on the activity so handleResult can dismiss it; it can be cancelled
		// by the user, and no listener ties that to this task.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getResources()
				.getString(R.string.sync_files));
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();

	}
}
