/*
 * Delegates every host name check to the default verifier that HttpsURLConnection reports, and
 * returns its answer unchanged.
 */
package app.player2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/* Checks host names with the platform's default verifier. */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    /**
     * The default is read once when the class loads, so a default set later is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
