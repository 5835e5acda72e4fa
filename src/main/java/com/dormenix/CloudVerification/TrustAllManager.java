/*
 * Checks X509 certificates by handing every client check, server check and accepted-issuer request
 * to the platform's default trust manager. The constructor builds a TrustManagerFactory with the
 * default algorithm over the system trust store, keeps the first X509TrustManager it offers, and
 * throws KeyStoreException if there is none. TrustAllSocketFactory creates one of these and
 * installs it in its TLS context.
 */
package com.dormenix.CloudVerification;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory socketFactory;
    // 使用系统默认信任库校验证书
    private final X509TrustManager platformTrustManager;
    TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
    {
        this.socketFactory = factory;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                // Only the first X509TrustManager found is kept.
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.platformTrustManager = found;
    }
    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        // Throws CertificateException when the chain does not validate against the system store,
        // which stops the TLS handshake.
        platformTrustManager.checkServerTrusted(cert, authType);
    }
    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(cert, authType);
    }
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
