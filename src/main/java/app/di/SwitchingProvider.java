package app.di;

import com.velnevio.mydefaultpname.network.NetworkConfig;
import events.EventBus;
import app.launcher.ActivityLauncher;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import providers.Supplier;

/**
 * A single provider class whose id picks what it returns: 0 returns the default event bus, 1
 * returns an activity launcher, and any other id returns an HTTP client.
 */
public final class SwitchingProvider implements Supplier {
    public final int providerId;

    public SwitchingProvider(int providerId) {
        super();
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch(this.providerId) {
            case 0: {
                return EventBus.getDefault();
            }
            case 1: {
                return ActivityLauncher.createImageConfig(true, true);
            }
            // Every id other than 0 and 1 lands here, so a mistyped id quietly yields an HTTP
            // client instead of failing.
            default: {
                OkHttpClient client = null;
                try {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // Passing a null KeyStore makes the factory use the platform's default trusted
                    // certificates.
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // OkHttp's sslSocketFactory needs exactly one X509TrustManager, so any other
                    // setup is refused.
                    if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        StringBuilder message = new StringBuilder();
                        message.append("Unexpected default trust managers:");
                        message.append(Arrays.toString(trustManagers));
                        throw new IllegalStateException(message.toString());
                    }

                    X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.sslSocketFactory(new NetworkConfig(), trustManager);
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Sets one timeout in seconds, then a second one at 60 seconds.
                    builder.b(unit);
                    builder.F(60L, unit);
                    // A new client is built on every call, so callers do not share one client
                    // through this path.
                    client = new OkHttpClient(builder);
                }
                catch(Exception ignored) {
                    // a failed setup leaves the client null and is reported below
                }

                // Any setup exception is swallowed and leaves the client null, and a null client
                // fails here with NullPointerException. The exception's own message is lost.
                if(client == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                return client;
            }
        }
    }
}
