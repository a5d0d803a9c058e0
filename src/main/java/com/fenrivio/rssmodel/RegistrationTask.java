/*
 * Registers or logs in on a background thread through three POST requests to siteUrl plus
 * localeSuffix. The first fetches a nonce, the second sends it with the user name and password to
 * get a cookie, and the third sends the number, the cookie and, when asked, the export file.
 * Outcomes go into the static responseReceived and requestFailed flags and the activity's upload
 * fields, which showRegistrationResult reads on the UI thread to pick toasts and update the "reg"
 * preference.
 */
package com.fenrivio.rssmodel;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.startlite.CustomClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrivio.startlite.R;

/**
 * Uses the raw AsyncTask type, so the background and post-execute hooks take Object values and
 * cast them to a String array and a String.
 */
class RegistrationTask extends AsyncTask {
	final MyRSSList_Act activity;
	RegistrationTask(MyRSSList_Act act){
		activity = act;
	}
	
	/**
	 * Needs at least seven strings. Index 1 is sent as "pw", 2 as "fenrivio_nr", 5 chooses whether
	 * the file is attached, and 6 is sent as "user". Indices 0, 3 and 4 are not read.
	 */
	protected String doRegistration(final String... arg0) {
// Request nonce:
		String password = arg0[1];
		String fenrivioNr = arg0[2];
		String regFlag = arg0[5];
		String user = arg0[6];
		HttpClient httpClient = null;
		HttpResponse response = null;
		// An IOException from any of the three steps, including a timeout, jumps to the catch
		// blocks at the end, which set requestFailed to 1.
		try {
            // custom http client
            httpClient = CustomClient.getHttpsClient(new DefaultHttpClient());

        // Creates a request to the given host that is a HTTP POST.

            HttpPost httpPost = new HttpPost(MyRSSList_Act.siteUrl + MyRSSList_Act.localeSuffix);

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used. 
            int timeoutConnection = 3000;
            // Allows three seconds to connect and five seconds to wait for data; each of the three
            // requests sets these limits on its own params.
            HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT) 
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpPost.getParams(), timeoutSocket);

            MultipartEntity nvps = new MultipartEntity(); 

            nvps.addPart("dispatcher", new StringBody("add"));
            nvps.addPart("call", new StringBody("put"));
            httpPost.setEntity(nvps);
            response = httpClient.execute(httpPost);
            // responseReceived becomes 1 once execute returns and drops to 0 if no response object
            // came back; a 0 makes showRegistrationResult report failure.
            MyRSSList_Act.responseReceived = 1;
            if (response == null) {
            	MyRSSList_Act.responseReceived = 0;
            }
		    HttpEntity httpEntity = response.getEntity();
		    // BufferedHttpEntity reads the whole body into memory. Because readLine strips line
		    // breaks, a reply split over several lines is joined with no separators.
		    InputStream webS = new BufferedHttpEntity(httpEntity).getContent();
				BufferedReader py = new BufferedReader(new InputStreamReader(webS));
		    MyRSSList_Act.responseBuilder = new StringBuilder();
				String in2 = null;
				while((in2 = py.readLine()) != null){
					    MyRSSList_Act.responseBuilder.append(in2);
				}
		    String nonceReply = MyRSSList_Act.responseBuilder.toString();
		    // An empty reply, or one that contains "html" anywhere, counts as a failed nonce
		    // request and ends the task before login.
		    if (nonceReply.equals("") || nonceReply.contains("html") || nonceReply == null ) {
		    	activity.uploadNonce = "";
		    	MyRSSList_Act.requestFailed = 1;
		    	return null;
		    }
			JSONObject replyJson = null;
			// A reply that is not JSON, or JSON without a "nonce" key, also ends the task, leaving
			// the nonce empty and requestFailed at 1.
			try {
				replyJson = new JSONObject(nonceReply);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.uploadNonce = "";
				MyRSSList_Act.requestFailed = 1;
				return null;
			}
			activity.uploadNonce = "";
			try {
				activity.uploadNonce = replyJson.get("nonce").toString();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.uploadNonce = "";
				MyRSSList_Act.requestFailed = 1;
				return null;
			}
			MyRSSList_Act.requestFailed = 0;
// Login with the nonce, get cookie:
        // custom http client
        httpClient = CustomClient.getHttpsClient(new DefaultHttpClient());

	            httpPost = new HttpPost(MyRSSList_Act.siteUrl + MyRSSList_Act.localeSuffix);

	            // Set the timeout in milliseconds until a connection is established.
	            // The default value is zero, that means the timeout is not used. 
	            timeoutConnection = 3000;
	            HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), timeoutConnection);
	            // Set the default socket timeout (SO_TIMEOUT) 
	            // in milliseconds which is the timeout for waiting for data.
	            timeoutSocket = 5000;
	            HttpConnectionParams.setSoTimeout(httpPost.getParams(), timeoutSocket);

	            nvps = new MultipartEntity(); 

	            // The login request puts the nonce from step one in the dispatcher field, next to
	            // user and pw.
	            nvps.addPart("dispatcher", new StringBody(activity.uploadNonce));
	            nvps.addPart("user", new StringBody(user));
	            nvps.addPart("pw", new StringBody(password));
	            httpPost.setEntity(nvps);
	            response = httpClient.execute(httpPost);
	            MyRSSList_Act.responseReceived = 1;
	            if (response == null) {
	            	MyRSSList_Act.responseReceived = 0;
	            }
			    httpEntity = response.getEntity();
			    webS = new BufferedHttpEntity(httpEntity).getContent();
					py = new BufferedReader(new InputStreamReader(webS));
					MyRSSList_Act.responseBuilder = new StringBuilder();
					String in3 = null;
					while((in3 = py.readLine()) != null){
						    MyRSSList_Act.responseBuilder.append(in3);
					}
			    String loginReply = MyRSSList_Act.responseBuilder.toString();
					replyJson = null;
			    // Unlike the nonce step, an empty or html login reply does not return. The upload
			    // still runs with an empty cookie, and the upload step then overwrites requestFailed.
			    if (loginReply.equals("") || loginReply.contains("html") || loginReply == null ) {
			    	activity.uploadCookie = "";
			    	MyRSSList_Act.requestFailed = 1;
			    } else {
						try {
							// Unparseable JSON ends the task here. A parsed reply without a
							// "cookie" key only leaves uploadCookie empty and still marks the
							// login as passed.
							replyJson = new JSONObject(loginReply);
						} catch (JSONException e) {
							e.printStackTrace();
							MyRSSList_Act.requestFailed = 1;
							return null;
						}
						activity.uploadCookie = "";
						try {
							activity.uploadCookie = replyJson.get("cookie").toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					MyRSSList_Act.requestFailed = 0;
			    }
// EXPORT RSS:
	        // custom http client
	        httpClient = CustomClient.getHttpsClient(new DefaultHttpClient());

		            httpPost = new HttpPost(MyRSSList_Act.siteUrl + MyRSSList_Act.localeSuffix);

		            // Set the timeout in milliseconds until a connection is established.
		            // The default value is zero, that means the timeout is not used. 
		            timeoutConnection = 3000;
		            HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), timeoutConnection);
		            // Set the default socket timeout (SO_TIMEOUT) 
		            // in milliseconds which is the timeout for waiting for data.
		            timeoutSocket = 5000;
		            HttpConnectionParams.setSoTimeout(httpPost.getParams(), timeoutSocket);

		            nvps = new MultipartEntity(); 

		            // The export file is attached as "file", with the MIME type string "rss" and
		            // an empty "load" field, only when regFlag is "1". fenrivio_nr, cookie_file
		            // and an empty fenrivio field are added in every case.
		            if (regFlag.equals("1")) {
			            FileBody bin = new FileBody(MyRSSList_Act.rssExportFile,"rss");
			            nvps.addPart("file", bin);
		            	nvps.addPart("load", new StringBody(""));
		            }
		            nvps.addPart("fenrivio_nr", new StringBody(fenrivioNr));
		            nvps.addPart("cookie_file", new StringBody(activity.uploadCookie));
		            nvps.addPart("fenrivio", new StringBody(""));
		            httpPost.setEntity(nvps);
		            response = httpClient.execute(httpPost);
		            MyRSSList_Act.responseReceived = 1;
		            if (response == null) {
		            	MyRSSList_Act.responseReceived = 0;
		            }
				    httpEntity = response.getEntity();
				    webS = new BufferedHttpEntity(httpEntity).getContent();
						py = new BufferedReader(new InputStreamReader(webS));
						MyRSSList_Act.responseBuilder = new StringBuilder();
						String in4 = null;
						while((in4 = py.readLine()) != null){
							    MyRSSList_Act.responseBuilder.append(in4);
						}
				    String uploadReply = MyRSSList_Act.responseBuilder.toString();
						replyJson = null;
				    // An empty or html reply leaves uploadStatus empty and requestFailed at 1, so
				    // the failure toast is shown.
				    if (uploadReply.equals("") || uploadReply.contains("html") || uploadReply == null ) {
				    	activity.uploadStatus = "";
				    	MyRSSList_Act.requestFailed = 1;
				    } else {
							try {
								// Unparseable JSON ends the task with requestFailed at 1. A parsed
								// reply without "status" leaves uploadStatus empty but sets
								// requestFailed to 0, so showRegistrationResult passes its failure
								// check and then shows the no-registration toast from the
								// empty-status check.
								replyJson = new JSONObject(uploadReply);
							} catch (JSONException e) {
								e.printStackTrace();
								MyRSSList_Act.requestFailed = 1;
								return null;
							}
							activity.uploadStatus = "";
							try {
								activity.uploadStatus = replyJson.get("status").toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
				    	if (activity.uploadStatus == null) {
				    		activity.uploadStatus = "";
				    	}
						MyRSSList_Act.requestFailed = 0;
				    }
		} catch (ClientProtocolException e) {
			MyRSSList_Act.requestFailed = 1;
		} catch (IOException e) {
			e.printStackTrace();
			MyRSSList_Act.requestFailed = 1;
		}
		return null;
	}
	/**
	 * Runs on the UI thread and ignores its argument. A missing response or a failure flag shows
	 * the failure toast and leaves "reg" unchanged. Otherwise, a stored "reg" of "1" or an upload
	 * status of "ok" rebuilds the feed URL, shows it in the feedUrl field and stores "reg" as "1";
	 * any other status stores "0".
	 */
	protected void showRegistrationResult(String result) {
		MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		// "reg" is read once, before any branch writes it, so a user stored as "0" who gets status
		// "ok" takes the second branch, not the first.
		String register = MyRSSList_Act.prefs.getString("reg", "");
		if ((MyRSSList_Act.responseReceived == 0) || (MyRSSList_Act.requestFailed == 1)) {
			Toast.makeText(activity.getApplicationContext(), R.string.no_registration_toast_text, Toast.LENGTH_SHORT).show();
		} else {
			if (register.equals("1")) {
	      		Toast.makeText(activity.getApplicationContext(), R.string.new_registration_toast_text, Toast.LENGTH_SHORT).show();
				MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
	    		String suffix = MyRSSList_Act.prefs.getString("myrss", "");
	      		// With siteUrl S and a stored "myrss" value of 42, the URL becomes
	      		// S/myrss/myrss42.rss; a missing value gives S/myrss/myrss.rss.
	      		MyRSSList_Act.feedUrl = MyRSSList_Act.siteUrl + "/myrss/myrss" + suffix + ".rss";
	      		MyRSSList_Act.feedUrlEdit =(EditText)activity.findViewById(R.id.feedUrl);
	            MyRSSList_Act.feedUrlEdit.setText(MyRSSList_Act.feedUrl);			
	      		SharedPreferences.Editor edt = MyRSSList_Act.prefs.edit();
	            edt.putString("reg", "1");
	            edt.commit();
	      	} else if (activity.uploadStatus.equals("ok")) {
	      		Toast.makeText(activity.getApplicationContext(), R.string.import_toast_text, Toast.LENGTH_SHORT).show();
				MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				String suffix = MyRSSList_Act.prefs.getString("myrss", "");
	      		MyRSSList_Act.feedUrl = MyRSSList_Act.siteUrl + "/myrss/myrss" + suffix + ".rss";
	      		MyRSSList_Act.feedUrlEdit =(EditText)activity.findViewById(R.id.feedUrl);
	            MyRSSList_Act.feedUrlEdit.setText(MyRSSList_Act.feedUrl);
	      		SharedPreferences.Editor edt = MyRSSList_Act.prefs.edit();
	            edt.putString("reg", "1");
	            edt.commit();
	      	} else {
	      		MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
	      		SharedPreferences.Editor edt = MyRSSList_Act.prefs.edit();
	      		edt.putString("reg", "0");
	            edt.commit();
	        } 
			// These checks run after the branch above, so they can add a second toast. With "reg"
			// already "1" and an empty status, the new-registration toast is followed by the
			// no-registration toast.
			if (activity.uploadStatus.equals("error")){
					Toast.makeText(activity.getApplicationContext(), R.string.error_toast_text, Toast.LENGTH_SHORT).show();
			}		
			if (activity.uploadStatus.equals("")){
				Toast.makeText(activity.getApplicationContext(), R.string.no_registration_toast_text, Toast.LENGTH_SHORT).show();
			}		
		}
	}
	
	/**
	 * Runs off the UI thread; the cast requires the task to be started with a String array.
	 */
	protected Object doInBackground(Object... params) {
		return doRegistration((String[])params);
	}
	/**
	 * Passes on the null from doRegistration; the outcome is read from the shared flags instead.
	 */
	protected void onPostExecute(Object result) {
		showRegistrationResult((String)result);
	}
	/**
	 * Runs on the UI thread before the requests. A stored "reg" of "0" gets the registration
	 * message; any other value, including a missing key, gets the login message.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
    	MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		String register = MyRSSList_Act.prefs.getString("reg", "");
		if (register.equals("0")) {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.registration_toast_text), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_toast_text), Toast.LENGTH_LONG).show();
		}
	}
}
