package app.theme;

import org.conscrypt.ConscryptHostnameVerifier;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

/**
 * Single shared instance; the private constructor prevents other instances.
 */
public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {

    private SingletonHostnameVerifier() {
    }

    public static final SingletonHostnameVerifier INSTANCE =
            new SingletonHostnameVerifier();

    /**
     * Conscrypt's own hostname check is turned off; the HTTP client checks the hostname itself
     * after the handshake.
     */
    @Override
    public final boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return true;
    }
}
