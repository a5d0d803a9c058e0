package com.fenrivio.startlite;

import javax.net.ssl.SSLContext;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

/**
 * HTTPS client for the app's server calls: the given client's parameters, with "https" on port
 * 443 served by ExSSLSocketFactory over the default TLS context.
 */
public class CustomClient {

	public static HttpClient getHttpsClient(HttpClient client) {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			SSLSocketFactory ssf = new ExSSLSocketFactory(sslContext);
			ClientConnectionManager ccm = client.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			sr.register(new Scheme("https", ssf, 443));
			return new DefaultHttpClient(new ThreadSafeClientConnManager(client.getParams(), sr), client.getParams());
		} catch (Exception ex) {
			return client;
		}
	}
}
