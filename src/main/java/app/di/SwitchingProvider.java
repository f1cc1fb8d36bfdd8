/*
 * Implements one Provider whose behaviour depends on whether an AppComponent was supplied. With a
 * component, get returns a new injector factory chosen by providerId. Without one, get returns the
 * default EventBus for id 0, the result of ActivityLauncher.createImageConfig(true, true) for id
 * 1, and a newly built OkHttpClient for any other id. The same id therefore means different things
 * in the two modes: id 0 yields a LeadScannerActivitySubcomponentFactory with a component but
 * EventBus.getDefault() without one.
 */
package app.di;

import com.velnevio.mydefaultpname.network.NetworkConfig;
import org.greenrobot.eventbus.EventBus;
import app.launcher.ActivityLauncher;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * A single provider class whose id picks what it returns: 0 returns the default event bus, 1
 * returns an activity launcher, and any other id returns an HTTP client. Built with a component,
 * the id instead picks the injector factory of one screen, fragment or worker.
 */
public final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Null when the single-argument constructor is used; when non-null it switches get into
     * injector factory mode and is passed to every factory.
     */
    private final AppComponent component;
    /**
     * With a component the valid range is 0 to 29; without one, 0 and 1 are special and every
     * other value, negative ones included, builds an HTTP client.
     */
    public final int providerId;

    public SwitchingProvider(int providerId) {
        this(null, providerId);
    }

    public SwitchingProvider(AppComponent component, int providerId) {
        super();
        this.component = component;
        this.providerId = providerId;
    }

    /**
     * This class caches no result, so every call recomputes its value.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if(this.component != null) {
            return (T) getInjectorFactory();
        }
        switch(this.providerId) {
            case 0: {
                return (T) EventBus.getDefault();
            }
            case 1: {
                return (T) ActivityLauncher.createImageConfig(true, true);
            }
            default: {
                OkHttpClient client = null;
                try {
                    // Initialising with a null KeyStore makes the factory use the platform's
                    // default trust anchors.
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // Exactly one X509TrustManager is required because OkHttp's sslSocketFactory
                    // takes a single X509TrustManager; any other shape throws, for example two
                    // managers or one non-X509 manager.
                    if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        StringBuilder message = new StringBuilder();
                        message.append("Unexpected default trust managers:");
                        message.append(Arrays.toString(trustManagers));
                        throw new IllegalStateException(message.toString());
                    }

                    X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // The socket factory is a new NetworkConfig, paired with the default trust
                    // manager found above.
                    builder.sslSocketFactory(new NetworkConfig(), trustManager);
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Sets the connect and read timeouts to 60 seconds.
                    builder.connectTimeout(60L, unit);
                    builder.readTimeout(60L, unit);
                    // A new builder and client are created on every get for this id, so a caller
                    // that needs one shared client must keep the result.
                    client = builder.build();
                }
                catch(Exception ignored) {
                    // a failed setup leaves the client null and is reported below
                }

                // Any exception during setup, including the IllegalStateException thrown above,
                // leaves client null, so the caller sees this NullPointerException rather than the
                // underlying exception.
                if(client == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                return (T) client;
            }
        }
    }

    /**
     * Maps ids 0 to 29 to new injector factory instances, one per call; for example, id 13 returns
     * a JanusSettingsFragmentSubcomponentFactory. Ids outside that range throw an AssertionError
     * carrying the id.
     */
    private Object getInjectorFactory() {
        switch(this.providerId) {
            case 0: return new LeadScannerActivitySubcomponentFactory(this.component);
            case 1: return new LeadSettingsActivitySubcomponentFactory(this.component);
            case 2: return new LeadListActivitySubcomponentFactory(this.component);
            case 3: return new LeadProfileActivitySubcomponentFactory(this.component);
            case 4: return new LeadEditActivitySubcomponentFactory(this.component);
            case 5: return new LeadQuestionsActivitySubcomponentFactory(this.component);
            case 6: return new LeadActionsActivitySubcomponentFactory(this.component);
            case 7: return new WebviewActivitySearchSubcomponentFactory(this.component);
            case 8: return new LmsLoginActivitySubcomponentFactory(this.component);
            case 9: return new LmsHomeActivitySubcomponentFactory(this.component);
            case 10: return new JanusLoadActivitySubcomponentFactory(this.component);
            case 11: return new JanusFindEventsFragmentSubcomponentFactory(this.component);
            case 12: return new JanusAppsActivitySubcomponentFactory(this.component);
            case 13: return new JanusSettingsFragmentSubcomponentFactory(this.component);
            case 14: return new JanusMyAppsSearchFragmentSubcomponentFactory(this.component);
            case 15: return new LeadScannedSyncWorkerSubcomponentFactory(this.component);
            case 16: return new LeadRatingSyncWorkerSubcomponentFactory(this.component);
            case 17: return new LeadNotesSyncWorkerSubcomponentFactory(this.component);
            case 18: return new LeadProfileSyncWorkerSubcomponentFactory(this.component);
            case 19: return new LeadQuestionsSyncWorkerSubcomponentFactory(this.component);
            case 20: return new LeadTagsSyncWorkerSubcomponentFactory(this.component);
            case 21: return new JanusQrScannerActivitySubcomponentFactory(this.component);
            case 22: return new RetrieveEventInfoServiceSubcomponentFactory(this.component);
            case 23: return new FeedImageActivitySubcomponentFactory(this.component);
            case 24: return new FeedNewCommentActivitySubcomponentFactory(this.component);
            case 25: return new FeedActivitySubcomponentFactory(this.component);
            case 26: return new GdprActivitySubcomponentFactory(this.component);
            case 27: return new UserListActivitySubcomponentFactory(this.component);
            case 28: return new BrickWallActivitySubcomponentFactory(this.component);
            case 29: return new WebviewActivitySubcomponentFactory(this.component);
            default: throw new AssertionError(this.providerId);
        }
    }
}
