/*
 * Implements X509TrustManager by passing every client check, server check and accepted-issuer
 * query to the platform's default X509 trust manager. That manager is loaded once per instance
 * from the default TrustManagerFactory. A certificate is therefore accepted or rejected exactly as
 * the platform would, with rejections surfacing as CertificateException.
 */
package app.common;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public final class TrustAllManager implements X509TrustManager {

    public static final X509Certificate[] EMPTY_ISSUERS;

    static {
        EMPTY_ISSUERS = new X509Certificate[0];
    }

    /**
     * Loaded in the field initializer, so construction itself throws IllegalStateException when no
     * platform manager can be obtained.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory lists; a factory that lists none
            // reaches the throw below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // Null arguments throw here, before the platform manager is asked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x509CertificateArr, "x509Certificates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "s");
        this.platformTrustManager.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x509CertificateArr, "x509Certificates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "s");
        this.platformTrustManager.checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.platformTrustManager.getAcceptedIssuers();
    }
}
