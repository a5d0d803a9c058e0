/*
 * Supplies Apache HttpClient with TLS sockets taken from a context this class holds, not from the
 * superclass. One constructor fills that context with trust managers built from a key store, and
 * the other adopts a ready context. Both createSocket overrides use its socket factory, and the
 * layered one checks the host name before returning.
 */
package com.fenrivio.startlite;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 *  Socket factory that creates its sockets from its own SSLContext.
 *
 */
public class ExSSLSocketFactory extends SSLSocketFactory {
SSLContext sslContext = SSLContext.getInstance("TLS");

	public ExSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// trust only the certificates of the given store (system default when null)
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(truststore);
		// Null key managers mean no client certificate is offered, and null randomness lets the
		// provider pick its default source.
		sslContext.init(null, tmf.getTrustManagers(), null);
	}
	
	public ExSSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException {
		super((KeyStore) null);
		sslContext = context;
	}
	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException{
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The inherited verifier throws an exception on a mismatch, so the caller never receives a
		// socket for the wrong host.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
	

}
