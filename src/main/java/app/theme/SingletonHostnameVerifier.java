package app.theme;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Single shared instance; the private constructor prevents other instances.
 */
public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {

    private SingletonHostnameVerifier() {
    }

    public static final SingletonHostnameVerifier INSTANCE =
            new SingletonHostnameVerifier();

}
