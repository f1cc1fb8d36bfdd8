/*
 * Builds and holds the dependency graph for EventScribeApplication, then uses it to inject the
 * application. The init block wires providers in dependency order. Leaf providers such as the
 * application instance and the HTTP client come first, then data sources and repositories, then
 * per-screen view model factories, and last a class-keyed map of those factories.
 * buildActivityInjector gathers thirty indexed switching providers into a class-keyed map for
 * Android injection. injectApplication installs that injector and an HTTP client on the
 * application. Companion helpers build lead and repository objects straight from the component's
 * cached providers, and create hands out a builder for new components.
 */
package app.di

import android.app.Application
import app.di2.IndexedFactory
import app.factory.ProviderFactory
import app.image.ImageLoaderManagerProvider
import velrivik.LeadRepository
import app.session.DatabaseHelper
import com.velnevio.mydefaultpname.AppClientHolder
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.WebviewActivityWithSearch
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModel
import com.velnevio.mydefaultpname.feed.FeedImageActivity
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.home.HomeViewModel
import com.velnevio.mydefaultpname.janus.JanusDaoFactory
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import hardcoded.HardCodedDataSource
import y2.ObjectProvider
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapProviderFactory
import javax.inject.Provider
import lead.LeadDataSource
import statedataimpl.LookupHelper
import modules.AppModule
import preferences.SharedPreferenceDataSource
import singleton.InstanceSupplier
import app.lead.LeadRemoteDataSource
import app.di3.ModuleProviders
import app.di3.RepositoryProvider
import app.di3.DataSourceProvider
import app.location.StateRepository
import appusers.AppUsersRepository
import userstore.AppUsersLocalDataSource

/**
 * lmsHomeModule is a plain parameter that only the init block reads. appModule is kept as a
 * property because leadRepository in the companion reads it after construction. application is
 * read once, when it is wrapped into applicationProvider. The class implements AndroidInjector, so
 * the framework can call inject with the application.
 */
class AppComponent internal constructor(
        lmsHomeModule: AppModule,
        private val appModule: AppModule,
        application: Application
) : AndroidInjector<EventScribeApplication> {

    /**
     * Its initializer is declared above the init block, so it already points at this instance
     * while init runs. It is the same object as this, not a copy.
     */
    internal val component: AppComponent = this

    /**
     * Each of the thirty factory providers from here through retrieveEventInfoServiceFactory is
     * assigned exactly once in init. Only buildActivityInjector reads them, keying each by the
     * class it serves. They are lateinit, so a read before init finishes would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var janusLoadActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var janusQrScannerActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var feedImageActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var feedNewCommentActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var feedNewFeedActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var gdprActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var userListActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var brickWallActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var webviewActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadScannerActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadSettingsActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadListActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadProfileActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadEditActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadQuestionsActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadActionsActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var webviewActivityWithSearchFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var lmsLoginActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var lmsHomeActivityFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var janusFindEventsFragmentFactory: Provider<AndroidInjector.Factory<*>>

    /**
     * buildActivityInjector keys this provider by JanusMyAppsSearchFragment2. The
     * JanusMyAppsSearchFragment key takes janusMyAppsSearchFragmentFactory instead.
     */
    private lateinit var janusMyAppsFragmentFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var janusSettingsFragmentFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var janusMyAppsSearchFragmentFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadScannedSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadRatingSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadNotesSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadProfileSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadQuestionsSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var leadTagsSyncWorkerFactory: Provider<AndroidInjector.Factory<*>>

    private lateinit var retrieveEventInfoServiceFactory: Provider<AndroidInjector.Factory<*>>

    /**
     * Like every Provider<*> field here, it is star-typed, so a reader must cast what get()
     * returns. A wrong cast fails only at run time, with ClassCastException.
     */
    private lateinit var okHttpClientProvider: Provider<*>

    /**
     * Internal fields like this one can be read by other classes in the module. This class assigns
     * dispatcherProvider in init and never reads it afterwards.
     */
    internal lateinit var dispatcherProvider: Provider<*>

    internal lateinit var contextProvider: Provider<*>

    internal lateinit var applicationProvider: Provider<*>

    private lateinit var sharedPreferencesProvider: Provider<*>

    private lateinit var preferencesProvider: Provider<*>

    internal lateinit var preferencesRepositoryProvider: Provider<*>

    private lateinit var lmsHomeModuleProvider: Provider<*>

    private lateinit var lmsRepositoryProvider: Provider<*>

    private lateinit var lmsApiProvider: Provider<*>

    /**
     * This is a plain factory, not wrapped in DoubleCheck. The view model map stores it under
     * UserListViewModel. The LmsHomeViewModel key takes lmsHomeViewModelProvider instead.
     */
    private lateinit var lmsHomeViewModelFactory: LmsHomeFactory

    internal lateinit var databaseHelperProvider: Provider<*>

    /**
     * Not wrapped in DoubleCheck. Two places in init share it: leadRepositoryFactory and the inner
     * IndexedFactory of the scanner view model.
     */
    private lateinit var leadRepositoryProvider: DataSourceProvider

    /**
     * Also unwrapped. Besides feeding leadRepositoryFactory, it directly supplies the edit view
     * model's second dependency, through index 27.
     */
    private lateinit var leadLocalProvider: DataSourceProvider

    /**
     * Each view model factory from here down is stored under its view model class in the map built
     * at the end of init. None of them is wrapped in DoubleCheck.
     */
    private lateinit var leadScannerViewModelProvider: IndexedFactory

    private lateinit var homeViewModelProvider: IndexedFactory

    private lateinit var leadSettingsViewModelProvider: LeadSettingsFactory

    /**
     * Built from the same LeadEditFactory class as leadEditViewModelProvider. It differs in its
     * four dependencies and in its final argument, 1 here and 0 there.
     */
    private lateinit var leadListViewModelProvider: LeadEditFactory

    private lateinit var leadEditViewModelProvider: LeadEditFactory

    private lateinit var leadProfileViewModelProvider: ModuleProviders

    private lateinit var leadActionsViewModelProvider: IndexedFactory

    private lateinit var leadQuestionsViewModelProvider: IndexedFactory

    private lateinit var lmsHomeViewModelProvider: LmsHomeFactory

    /**
     * Holds the whole view model map. DoubleCheck caches it, so every get() returns the same
     * object.
     */
    internal lateinit var injectorFactoryProvider: Provider<*>

    internal lateinit var loggingInterceptorProvider: Provider<*>

    init {
        // The index selects which binding each switching provider creates
        this.janusLoadActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 10)
        this.janusQrScannerActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 21)
        this.feedImageActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 23)
        this.feedNewCommentActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 24)
        this.feedNewFeedActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 25)
        this.gdprActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 26)
        this.userListActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 27)
        this.brickWallActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 28)
        this.webviewActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 29)
        // The indices do not follow field order. The lead screens take 0 to 6,
        // janusLoadActivityFactory takes 10 and retrieveEventInfoServiceFactory takes 22. Across
        // these thirty lines each index from 0 to 29 appears exactly once. A new binding therefore
        // needs index 30, and a reused index would select the same binding for two map keys.
        this.leadScannerActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 0)
        this.leadSettingsActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 1)
        this.leadListActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 2)
        this.leadProfileActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 3)
        this.leadEditActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 4)
        this.leadQuestionsActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 5)
        this.leadActionsActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 6)
        this.webviewActivityWithSearchFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 7)
        this.lmsLoginActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 8)
        this.lmsHomeActivityFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 9)
        this.janusFindEventsFragmentFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 11)
        this.janusMyAppsFragmentFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 12)
        this.janusSettingsFragmentFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 13)
        this.janusMyAppsSearchFragmentFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 14)
        this.leadScannedSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 15)
        this.leadRatingSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 16)
        this.leadNotesSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 17)
        this.leadProfileSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 18)
        this.leadQuestionsSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 19)
        this.leadTagsSyncWorkerFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 20)
        this.retrieveEventInfoServiceFactory = SwitchingProvider<AndroidInjector.Factory<*>>(this, 22)
        // Read only in injectApplication, where its value is cast to OkHttpClient. It is also passed
        // to lmsRepositoryProvider (239), so it must be assigned before that line.
        this.okHttpClientProvider = DoubleCheck.provider(ProviderIndexes.TERTIARY_PROVIDER)
        // DoubleCheck.provider memoizes what it wraps. The first get() creates the value, and
        // later calls from any thread return that same instance.
        this.dispatcherProvider = DoubleCheck.provider(ImageLoaderManagerProvider.getInstance())
        this.contextProvider = DoubleCheck.provider(ProviderIndexes.PRIMARY_PROVIDER)
        // The application already exists before the graph does. This wrapper must be assigned
        // before the next two lines, which read applicationProvider.
        this.applicationProvider = DoubleCheck.provider(InstanceFactory.create(application))
        // The two JanusDaoFactory providers share applicationProvider and differ only by their
        // index, 0 here and 1 on the next line.
        this.sharedPreferencesProvider = DoubleCheck.provider(JanusDaoFactory(applicationProvider, 0))
        this.preferencesProvider = DoubleCheck.provider(JanusDaoFactory(applicationProvider, 1))
        // Combines both preference providers under index 5. It must come after the two lines
        // above, or reading the lateinit fields would throw.
        this.preferencesRepositoryProvider = DoubleCheck.provider(IndexedFactory(sharedPreferencesProvider, preferencesProvider, 5))
        this.lmsHomeModuleProvider = DoubleCheck.provider(LmsHomeFactory(lmsHomeModule, 2))
        // This is a chain of cached steps: lmsHomeModuleProvider, then this repository, then
        // lmsApiProvider on the next line. The chain yields one ApiService, which every
        // ProviderFactory over lmsApiProvider below and the companion helpers all share.
        this.lmsRepositoryProvider = DoubleCheck.provider(ModuleProviders(lmsHomeModule, lmsHomeModuleProvider, okHttpClientProvider))
        this.lmsApiProvider = DoubleCheck.provider(DataSourceProvider(lmsHomeModule, lmsRepositoryProvider, 4))
        // Read it from the inside out. lmsApiProvider is wrapped by ProviderFactory with 5, then
        // by DataSourceProvider on appModule with 3, then ProviderFactory with 28, then
        // LmsHomeFactory with 1. Nothing above lmsApiProvider in this chain is cached.
        this.lmsHomeViewModelFactory = LmsHomeFactory(ProviderFactory(DataSourceProvider(appModule, ProviderFactory(lmsApiProvider, 5), 3), 28), 1)
        // The database helper is cached. The ProviderFactory wrappers over it below (indices 0, 1,
        // 3 and 4) and the companion helpers therefore all get one DatabaseHelper.
        this.databaseHelperProvider = DoubleCheck.provider(DatabaseProvider(applicationProvider))
        // These local factories exist only while init runs. Only leadRepositoryFactory, three
        // lines down, consumes them.
        val databaseHelperFactory = ProviderFactory(databaseHelperProvider, 1)
        val lmsApiFactory = ProviderFactory(lmsApiProvider, 2)
        this.leadRepositoryProvider = DataSourceProvider(appModule, ProviderFactory(databaseHelperProvider, 0), 0)
        this.leadLocalProvider = DataSourceProvider(appModule, ProviderFactory(databaseHelperProvider, 4), 2)
        // Most lead view model dependencies come from this one factory, which is not cached. The
        // ProviderFactory wrappers over it below each pick a distinct index from 6 to 25, and all
        // twenty indices are used once. The scanner also passes it to an IndexedFactory with 0.
        val leadRepositoryFactory = RepositoryProvider(appModule, databaseHelperFactory, lmsApiFactory, InstanceSupplier.getInstance(), ObjectProvider.getInstance(), leadRepositoryProvider, leadLocalProvider)
        this.leadScannerViewModelProvider = IndexedFactory(ProviderFactory(leadRepositoryFactory, 12), IndexedFactory(leadRepositoryFactory, leadRepositoryProvider, 0), 3)
        // These two factories are built once and passed to both homeViewModelProvider and
        // leadSettingsViewModelProvider. Both view models therefore draw on the same objects, at
        // indices 16 and 15.
        val firstSharedFactory = ProviderFactory(leadRepositoryFactory, 16)
        val secondSharedFactory = ProviderFactory(leadRepositoryFactory, 15)
        this.homeViewModelProvider = IndexedFactory(firstSharedFactory, secondSharedFactory, 4)
        this.leadSettingsViewModelProvider = LeadSettingsFactory(firstSharedFactory, secondSharedFactory, ProviderFactory(leadRepositoryFactory, 18), ProviderFactory(leadRepositoryFactory, 17), ProviderFactory(leadRepositoryFactory, 22))
        this.leadListViewModelProvider = LeadEditFactory(ProviderFactory(leadRepositoryFactory, 9), ProviderFactory(leadRepositoryFactory, 7), ProviderFactory(leadRepositoryFactory, 6), ProviderFactory(leadRepositoryFactory, 14), 1)
        // Unlike the other three dependencies, the second one comes from leadLocalProvider at 27,
        // not from leadRepositoryFactory.
        this.leadEditViewModelProvider = LeadEditFactory(ProviderFactory(leadRepositoryFactory, 8), ProviderFactory(leadLocalProvider, 27), ProviderFactory(leadRepositoryFactory, 21), ProviderFactory(leadRepositoryFactory, 24), 0)
        this.leadProfileViewModelProvider = ModuleProviders(ProviderFactory(leadRepositoryFactory, 20), ProviderFactory(leadRepositoryFactory, 25), ProviderFactory(leadRepositoryFactory, 10))
        this.leadActionsViewModelProvider = IndexedFactory(ProviderFactory(leadRepositoryFactory, 13), ProviderFactory(leadRepositoryFactory, 23), 1)
        this.leadQuestionsViewModelProvider = IndexedFactory(ProviderFactory(leadRepositoryFactory, 11), ProviderFactory(leadRepositoryFactory, 19), 2)
        // A second LmsHomeFactory chain, built over databaseHelperProvider at 3 and appModule at
        // 1. It is stored under LmsHomeViewModel.
        this.lmsHomeViewModelProvider = LmsHomeFactory(ProviderFactory(DataSourceProvider(appModule, ProviderFactory(databaseHelperProvider, 3), 1), 26), 0)
        // The builder is sized for 10, matching the ten puts below. A view model class that is not
        // put here has no factory in the map.
        val viewModelProviders = MapProviderFactory.builder<Class<*>, Any>(10)
        viewModelProviders.put(UserListViewModel::class.java, lmsHomeViewModelFactory)
        viewModelProviders.put(LeadScannerViewModel::class.java, leadScannerViewModelProvider)
        viewModelProviders.put(HomeViewModel::class.java, homeViewModelProvider)
        viewModelProviders.put(LeadSettingsViewModel::class.java, leadSettingsViewModelProvider)
        viewModelProviders.put(LeadListViewModel::class.java, leadListViewModelProvider)
        viewModelProviders.put(LeadEditViewModel::class.java, leadEditViewModelProvider)
        viewModelProviders.put(LeadProfileViewModel::class.java, leadProfileViewModelProvider)
        viewModelProviders.put(LeadActionsViewModel::class.java, leadActionsViewModelProvider)
        viewModelProviders.put(LeadQuestionsViewModel::class.java, leadQuestionsViewModelProvider)
        viewModelProviders.put(LmsHomeViewModel::class.java, lmsHomeViewModelProvider)
        // The built map is wrapped by ProviderFactory with 29 and then cached. It must come after
        // all ten puts, because build() only sees entries added before it.
        this.injectorFactoryProvider = DoubleCheck.provider(ProviderFactory(viewModelProviders.build(), 29))
        // Assigned last; nothing in init reads it.
        this.loggingInterceptorProvider = DoubleCheck.provider(ProviderIndexes.SECONDARY_PROVIDER)
    }

    /**
     * Each call builds a new map and a new DispatchingAndroidInjector. The providers in it are the
     * shared fields, so repeated calls reuse the same bindings. Guava's ImmutableMap build()
     * throws IllegalArgumentException if any class is put twice; the thirty keys here are all
     * distinct. The second, empty map supplies no string-keyed bindings, so lookup goes by class
     * only.
     */
    fun buildActivityInjector(): DispatchingAndroidInjector<Any> {
        return DispatchingAndroidInjector_Factory.newInstance(
                ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(30)
                        .put(JanusLoadActivity::class.java, janusLoadActivityFactory)
                        .put(JanusQrScannerActivity::class.java, janusQrScannerActivityFactory)
                        .put(FeedImageActivity::class.java, feedImageActivityFactory)
                        .put(FeedNewCommentActivity::class.java, feedNewCommentActivityFactory)
                        .put(FeedNewFeedActivity::class.java, feedNewFeedActivityFactory)
                        .put(GdprActivity::class.java, gdprActivityFactory)
                        .put(UserListActivity::class.java, userListActivityFactory)
                        .put(BrickWallActivity::class.java, brickWallActivityFactory)
                        .put(WebviewActivity::class.java, webviewActivityFactory)
                        .put(LeadScannerActivity::class.java, leadScannerActivityFactory)
                        .put(LeadSettingsActivity::class.java, leadSettingsActivityFactory)
                        .put(LeadListActivity::class.java, leadListActivityFactory)
                        .put(LeadProfileActivity::class.java, leadProfileActivityFactory)
                        .put(LeadEditActivity::class.java, leadEditActivityFactory)
                        .put(LeadQuestionsActivity::class.java, leadQuestionsActivityFactory)
                        .put(LeadActionsActivity::class.java, leadActionsActivityFactory)
                        .put(WebviewActivityWithSearch::class.java, webviewActivityWithSearchFactory)
                        .put(LmsLoginActivity::class.java, lmsLoginActivityFactory)
                        .put(LmsHomeActivity::class.java, lmsHomeActivityFactory)
                        .put(JanusFindEventsFragment::class.java, janusFindEventsFragmentFactory)
                        .put(JanusMyAppsSearchFragment2::class.java, janusMyAppsFragmentFactory)
                        .put(JanusSettingsFragment::class.java, janusSettingsFragmentFactory)
                        .put(JanusMyAppsSearchFragment::class.java, janusMyAppsSearchFragmentFactory)
                        .put(LeadScannedSyncWorker::class.java, leadScannedSyncWorkerFactory)
                        .put(LeadRatingSyncWorker::class.java, leadRatingSyncWorkerFactory)
                        .put(LeadNotesSyncWorker::class.java, leadNotesSyncWorkerFactory)
                        .put(LeadProfileSyncWorker::class.java, leadProfileSyncWorkerFactory)
                        .put(LeadQuestionsSyncWorker::class.java, leadQuestionsSyncWorkerFactory)
                        .put(LeadTagsSyncWorker::class.java, leadTagsSyncWorkerFactory)
                        .put(RetrieveEventInfoRxWorkService::class.java, retrieveEventInfoServiceFactory)
                        .build(),
                ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>())
    }

    /**
     * The android injector is installed first. The client is then taken from okHttpClientProvider
     * and cast to OkHttpClient. If the provider yields any other type, the cast throws
     * ClassCastException and the client is never set.
     */
    fun injectApplication(application: EventScribeApplication) {
        // This runs before the client lookup. If the get() or cast on the next line throws, the
        // application already holds its injector.
        DaggerApplication_MembersInjector.injectAndroidInjector(application, buildActivityInjector())
        // okHttpClientProvider is cached, so every call hands AppClientHolder the same client
        // instance.
        AppClientHolder.setClient(application, okHttpClientProvider.get() as okhttp3.OkHttpClient)
    }

    /**
     * Only EventScribeApplication is accepted; it is handed on to injectApplication.
     */
    override fun inject(instance: EventScribeApplication) {
        injectApplication(instance)
    }

    companion object {

        @JvmStatic
        fun leadRemoteDataSource(component: AppComponent): LeadRemoteDataSource {
            // Creates a new LeadRemoteDataSource on every call, around the single cached
            // ApiService. The cast throws ClassCastException if lmsApiProvider yields another
            // type.
            return LeadRemoteDataSource(component.lmsApiProvider.get() as ApiService)
        }

        @JvmStatic
        fun leadDataSource(component: AppComponent): LeadDataSource {
            // Same pattern as above: a new LeadDataSource on each call, around the one cached
            // DatabaseHelper.
            return LeadDataSource(component.databaseHelperProvider.get() as DatabaseHelper)
        }

        @JvmStatic
        fun leadRepository(component: AppComponent): LeadRepository {
            // Builds the repository by hand rather than through the leadRepositoryFactory made in
            // init. Each call creates fresh data sources. The three get() calls on
            // databaseHelperProvider still return one cached DatabaseHelper, and lmsApiProvider
            // returns its single ApiService.
            val appModule = component.appModule
            val leadDataSource = LeadDataSource(component.databaseHelperProvider.get() as DatabaseHelper)
            val lMService = LeadRemoteDataSource(component.lmsApiProvider.get() as ApiService)
            // This and HardCodedDataSource are built with no arguments, so they take nothing from
            // the component's providers.
            val workerFactory = SharedPreferenceDataSource()
            val appComponent = HardCodedDataSource()
            val leadDataSource1 = AppUsersLocalDataSource(component.databaseHelperProvider.get() as DatabaseHelper)
            val lMService1 = AppUsersRepository(leadDataSource1)
            val lookupHelper = LookupHelper(component.databaseHelperProvider.get() as DatabaseHelper)
            // The arguments are positional. provideRepository receives seven values in this order:
            // the module first, the StateRepository last.
            return RepositoryProvider.provideRepository(appModule, leadDataSource, lMService, workerFactory, appComponent, lMService1, StateRepository(lookupHelper))
        }

        @JvmStatic
        fun create(): AppComponentBuilder {
            // Each call returns a new DefaultAppComponentBuilder; builders are not shared.
            return DefaultAppComponentBuilder()
        }
    }
}
