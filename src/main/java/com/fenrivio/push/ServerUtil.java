package com.fenrivio.push;

import android.content.Context;

import com.fenrivio.startlite.CustomClient;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.google.android.gcm.GCMRegistrar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Tells the app's push server that this device (fenrivio_nr) gets push messages under the GCM
 * registration id, or no longer does. A failed request is shown as a push message (gcm_error)
 * and the device does not count as registered on the server.
 */
public final class ServerUtil {

	// Adresse des Push-Servers; ein Lauf auf diesem Rechner kann sie umstellen
	public static String serverUrl = Settings.Fenrivio_IP + Settings.Fenrivio_IB_Mobile;

	public static void register(Context context, String fenrivio_nr, String regId) {
		if (post(context, "register", fenrivio_nr, regId)) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
	}

	public static void unregister(Context context, String regId) {
		if (post(context, "unregister", "", regId)) {
			GCMRegistrar.setRegisteredOnServer(context, false);
		}
	}

	private static boolean post(Context context, String upload, String fenrivio_nr, String regId) {
		HttpClient httpclient = null;
		try {
			httpclient = CustomClient.getHttpsClient(new DefaultHttpClient());
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 3000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 5000);
			HttpPost httppost = new HttpPost(serverUrl);
			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("dispatcher", new StringBody("push"));
			reqEntity.addPart("upload", new StringBody(upload));
			reqEntity.addPart("fenrivio_nr", new StringBody(fenrivio_nr == null ? "" : fenrivio_nr));
			reqEntity.addPart("regId", new StringBody(regId));
			httppost.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(httppost);
			int status = response.getStatusLine().getStatusCode();
			if (status == 200) {
				return true;
			}
			Settings.displayMessage(context, context.getString(R.string.gcm_error, "HTTP " + status));
		} catch (Exception e) {
			Settings.displayMessage(context, context.getString(R.string.gcm_error, e.toString()));
		} finally {
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return false;
	}
}
