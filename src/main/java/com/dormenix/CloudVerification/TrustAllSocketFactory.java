/*
 * Apache HttpClient SSL socket factory whose two overridden createSocket methods take sockets from
 * a TLS SSLContext set up with a TrustAllManager. The layered overload, which wraps an already
 * connected socket, also runs the inherited hostname verifier before returning the socket.
 */
package com.dormenix.CloudVerification;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialization, before the constructor body runs, so it exists when
     * init is called; getInstance may throw NoSuchAlgorithmException, which the constructor
     * declares.
     */
    javax.net.ssl.SSLContext sslContext = javax.net.ssl.SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new TrustAllManager(this);
        // Null key managers and a null SecureRandom make the context use the providers' defaults
        // for both.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }
    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,autoClose);
        // verify throws IOException when the host does not match the certificate, so the socket is
        // not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
