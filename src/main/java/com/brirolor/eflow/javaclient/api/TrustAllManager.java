/*
 * Delegates X.509 certificate checks to the platform's default trust manager, which is looked up
 * once when the object is built. If that lookup yields nothing, it reports no accepted issuers and
 * rejects every client and server check with a CertificateException.
 */
package com.brirolor.eflow.javaclient.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * This TrustManager checks certificates against the platform's default trust store.
 * <b> Don't use this unless you know what you are doing</b>
 *
 */
class TrustAllManager implements X509TrustManager {
    final eFlowClient client;

    /**
     * Null when no default manager could be found; each override tests this before delegating.
     */
    private final X509TrustManager defaultTrustManager;

    TrustAllManager(eFlowClient eflowClient) {
        client = eflowClient;
        defaultTrustManager = loadDefaultTrustManager();
    }

    private static X509TrustManager loadDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is used and any later ones are
            // ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are swallowed and become null.
            return null;
        }
        return null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (defaultTrustManager == null) {
            // An empty array, not null, when there is no delegate.
            return new X509Certificate[0];
        }
        return defaultTrustManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(
            X509Certificate[] certs, String authType) throws CertificateException {
        if (defaultTrustManager == null) {
            // Without a delegate, the check fails rather than passes.
            throw new CertificateException("No default trust manager available");
        }
        defaultTrustManager.checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(
            X509Certificate[] certs, String authType) throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        defaultTrustManager.checkServerTrusted(certs, authType);
    }
}
