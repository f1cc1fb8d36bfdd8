/*
 * Runs as a WorkManager RxWorker that promotes itself to a foreground job and downloads the data
 * of the event whose id comes in its input data. createWork first runs a RetrieveEventInfoAction
 * step that is retried until it succeeds or the retry function gives up. It then starts the config
 * download, passed through two RetrieveEventInfoFunction steps, and runs it alongside a timer that
 * posts an EventId if the download is still running after the timeout. Each per-type download goes
 * through downloadData2, which wraps a NetworkTask in a retried Single that yields true or false
 * and never fails. The companion helpers take the worker as an argument and read its conference
 * and eventId fields, which createWork sets before anything is subscribed.
 */
package com.velnevio.mydefaultpname.service

import app.net.protocol.EmptyParams
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import notes.ExhibitorNotesDownloader
import app.parsers.ConfigInfoParser
import app.intents.LeadDownloadUseCase
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUserDownloader
import com.velnevio.mydefaultpname.appusers.AppUserImageDownloader
import com.velnevio.mydefaultpname.booths.BoothDownloader
import com.velnevio.mydefaultpname.booths.BoothFileDownloader
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDbAdapter
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigFileDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.FaqDownloadHelper
import com.velnevio.mydefaultpname.documents.DocumentDownloadSync
import com.velnevio.mydefaultpname.documents.DocumentSyncTask
import com.velnevio.mydefaultpname.feed.FeedDownloader
import com.velnevio.mydefaultpname.home.HomeScreenGridDownloadTask
import com.velnevio.mydefaultpname.home.HomeScreenImagePrefetcher
import com.velnevio.mydefaultpname.maps.MapDownloader
import com.velnevio.mydefaultpname.meeting.MeetingDownloader
import com.velnevio.mydefaultpname.menu.SecondaryMenuImageDownloader
import com.velnevio.mydefaultpname.messages.MessageDownloader
import com.velnevio.mydefaultpname.missions.MissionDownloader
import com.velnevio.mydefaultpname.network.BaseNetworkTask
import com.velnevio.mydefaultpname.network.NetworkTask
import com.velnevio.mydefaultpname.news.NewsDownloader
import com.velnevio.mydefaultpname.news.NewsImageDownloader
import com.velnevio.mydefaultpname.pages.PageDownloader
import com.velnevio.mydefaultpname.posters.PosterDownloader
import com.velnevio.mydefaultpname.posters.PosterImagePrefetchTask
import com.velnevio.mydefaultpname.presentations.PresentationDownloader
import com.velnevio.mydefaultpname.presentations.GarriRixDownloader
import com.velnevio.mydefaultpname.presenters.PresenterDownloader
import com.velnevio.mydefaultpname.presenters.PresenterImageDownloader
import com.velnevio.mydefaultpname.presenters.PresenterListDownloader
import com.velnevio.mydefaultpname.sponsors.SponsorDownloader
import com.velnevio.mydefaultpname.tasks.TaskDownloader
import com.velnevio.mydefaultpname.tasks.TaskImageDownloader
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader
import com.velnevio.mydefaultpname.team_members.TeamMemberImageDownloader
import com.velnevio.mydefaultpname.todos.TodoDownloader
import com.velnevio.mydefaultpname.galnomex.WhoIsWhoDownloader
import com.velnevio.mydefaultpname.galnomex.WhoIsWhoImageDownloader
import garririx.GarriRixRequest
import datasources.PresentationFetcher
import g5.FileDownloader
import app.velrivik.rx.RetrieveEventInfoFunction3
import app.velrivik.rx.RxFunctions
import app.schedule.ScheduleLoader
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.greenrobot.eventbus.EventBus
import org.reactivestreams.Publisher
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.AppUserRepository
import app.session.SessionState
import j6.ListDownloader
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.ConfigHolder
import app.model.EventId
import app.navigation.Navigation
import m6.ItemDownloader
import n6.RecordDownloader
import n6.RecordImageDownloader
import o5.ImageSyncTask
import app.gdpr.ConsentFormTask
import app.util.AppHelper
import app.velrivik.LeadViewBinder
import app.homescreen.GrabBagSyncTask
import app.homescreen.ImagePrefetchSync
import u3.ContentDownloader
import posters.PosterSyncTask

/**
 * Download all data needed by the app.
 *
 * Extras: conferenceIdExtra
 */
class RetrieveEventInfoRxWorkService(context: Context, param: WorkerParameters) : RxWorker(context, param) {

    /**
     * Injects the dependencies of this worker.
     */
    init {
        (context as dagger.android.HasAndroidInjector).androidInjector().inject(this)
    }

    /**
     * Filled by the injector call in the init block above. Property initializers run in
     * declaration order after that block, so this works only because a lateinit property has no
     * initializer that could overwrite the injected value.
     */
    @Inject
    lateinit var leadDownloadUseCase: LeadDownloadUseCase

    /**
     * Written in createWork before the chain is subscribed, then read by the companion helpers on
     * io, new-thread and trampoline threads. Several helpers dereference it with !!, so a null
     * lookup result makes those helpers throw.
     */
    private var conference: Conference? = null
    /**
     * Holds the raw conferenceIdExtra input, or null if the extra is missing.
     * notifyDownloadComplete and startAnalyticsService use !! on it, so a missing extra makes them
     * throw NullPointerException.
     */
    private var eventId: String? = null
    /**
     * Read only when the timer is built in createWork, so changing it after createWork has started
     * has no effect on that run.
     */
    private var timeoutSeconds = 60L

    /**
     * Returns success once the precondition step, the config download and the timer branch have
     * all completed. Anything thrown while the chain is being assembled is logged and turned into
     * failure. Errors emitted after subscription are not caught by this try and surface through
     * the returned Single.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        return try {
            val context = applicationContext
            // Uses the notification channel id "default" and shows the worker's class name as the
            // title.
            val builder = NotificationCompat.Builder(context, "default")
            builder.setSmallIcon(R.mipmap.icon)
            builder.setContentTitle(javaClass.simpleName)
            builder.setOngoing(true)
            builder.setOnlyAlertOnce(true)
            val notification = builder.build()
            // From API 34 on, a foreground job must declare a service type, so the data-sync type
            // is passed there. Older versions use the two-argument constructor.
            val foregroundInfo: ForegroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // A new random notification id is drawn on each run, so two runs do not share an
                // id except by chance.
                ForegroundInfo(
                    Random().nextInt(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(Random().nextInt(), notification)
            }
            // The returned future is not awaited, so the download chain is assembled and returned
            // without waiting for the foreground promotion.
            setForegroundAsync(foregroundInfo)

            // Key must match the extra name given in the class documentation, otherwise eventId
            // stays null.
            eventId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(eventId)

            // A fresh counter is made on every createWork call, so each run of the worker starts
            // its retry count at zero.
            val retryCount = Ref.IntRef()
            val internetAvailable = Completable.fromAction(RetrieveEventInfoAction(this))
                .retryWhen(RetryDelayFunction(retryCount, 0) as Function<Flowable<Throwable>, Publisher<*>>)

            // The full download runs alongside the timeout, which reports completion on its own
            // only if the download has not finished first. cache() keeps the download to one run
            // although both merged sources subscribe to it.
            // Task id 8 is the config download, the same id that onConfigDownloaded uses in its
            // error message.
            val download = downloadData2(ConfigDownloader(conference), 8, Schedulers.io())
                .map(RetrieveEventInfoFunction(this, 1) as Function<Boolean, ConfigInfo>)
                .flatMapCompletable(RetrieveEventInfoFunction(this, 0) as Function<ConfigInfo, Completable>)
                .cache()
            // Runs on the computation scheduler. With the default of 60, the EventId is posted one
            // minute after the timer is subscribed, unless takeUntil has already ended this
            // branch.
            val timeout = Completable.timer(timeoutSeconds, TimeUnit.SECONDS, Schedulers.computation())
                .andThen(Completable.fromAction { notifyDownloadComplete(this) })

            // The connectivity check runs first, and its retries share one counter across
            // resubscriptions. Success is reported only once both merged sources have completed.
            internetAvailable
                .andThen(Completable.mergeArray(download, timeout.takeUntil(download)))
                .andThen(Single.just(ListenableWorker.Result.success()))
        } catch (e: Exception) {
            // Only exceptions raised while building the notification, reading input or assembling
            // the chain reach this point.
            Timber.e(e)
            Single.just(ListenableWorker.Result.failure())
        }
    }

    /**
     * Helper function to download data onto the scheduler thread.
     *
     * @param downloader the NetworkTask that actually syncs the data.
     * @param taskId identifies the downloaded data.
     * @param scheduler the scheduler to download on.
     */
    private fun downloadData2(
        downloader: NetworkTask,
        taskId: Int,
        scheduler: Scheduler
    ): Single<Boolean> {
        // verifyDownload either returns true or throws, so the callable never yields false by
        // itself.
        val callable = Callable { verifyDownload(this, downloader, taskId) }
        // retry(3) resubscribes after each error, calling the callable again. A task therefore
        // gets at most four attempts, for example three errors and then a success still yield
        // true.
        val retried = Single.fromCallable(callable).toFlowable().retry(3).singleOrError()
        // Runs only when one of the attempts succeeds.
        val withFirstCallback = retried.doOnSuccess(LeadViewBinder(taskId, 6))
        // Runs only after all four attempts have failed, since retry passes an error downstream
        // only once it is exhausted.
        val withSecondCallback = withFirstCallback.doOnError(LeadViewBinder(taskId, 7))
        // Turning the final error into false lets zip callers keep the other downloads running.
        // Subscribing on the given scheduler moves the attempts off the caller's thread.
        return withSecondCallback
            .onErrorReturnItem(false)
            .subscribeOn(scheduler)
    }

    /**
     * Helper function to download data on a new thread.
     *
     * @param downloader the NetworkTask that actually syncs the data.
     * @param taskId identifies the downloaded data.
     */
    private fun downloadData2Default(
        downloader: NetworkTask,
        taskId: Int
    ): Single<Boolean> {
        // newThread starts a separate thread for each subscription, so downloads zipped together
        // run at the same time.
        return downloadData2(downloader, taskId, Schedulers.newThread())
    }

    /**
     * Each helper gets the worker passed in explicitly and is exposed as a static method for
     * Java-style callers.
     */
    companion object {

        @JvmStatic
        fun downloadLeadsOnTrampoline(worker: RetrieveEventInfoRxWorkService): Single<Boolean> {
            // Uses PosterSyncTask under task id 22. On the trampoline scheduler the attempts run
            // on the subscribing thread.
            return worker.downloadData2(
                PosterSyncTask(worker.conference), 22, Schedulers.trampoline()
            )
        }

        @JvmStatic
        fun scheduleSync(worker: RetrieveEventInfoRxWorkService) {
            // Starts an asynchronous load of the worker's conference with the application context.
            Navigation.loadConferenceAsync(worker.applicationContext, worker.conference)
        }

        /**
         * Downloads the base data that the config download depends on.
         */
        @JvmStatic
        fun downloadBaseData(worker: RetrieveEventInfoRxWorkService): Single<*> {
            // Both downloads run on their own new threads. Neither Single can fail, so zip emits
            // the RxFunctions(16) combination once both have finished, whether they yielded true
            // or false.
            return Single.zip(
                worker.downloadData2Default(PresentationFetcher("0", worker.conference), 32),
                worker.downloadData2Default(ScheduleLoader(worker.conference), 12),
                RxFunctions(16)
            )
        }

        /**
         * Checks the result of the config download and returns the locally stored config of the
         * event.
         *
         * @param downloaded whether the config has been downloaded successfully
         * @return the stored config of the event
         * @throws Exception if the config could not be downloaded
         */
        @JvmStatic
        @Throws(Exception::class)
        fun onConfigDownloaded(worker: RetrieveEventInfoRxWorkService, downloaded: Boolean): ConfigInfo {
            // A false result means downloadData2 exhausted its retries. Throwing here turns that
            // into an error for the chain that called this step.
            if (!downloaded) {
                throw Exception("Unable to download " + AppHelper.getDataTypeName(8) + " data")
            }
            // Looks up the stored config whose appEventID label equals the worker's eventId.
            val appUserRepository = ConfigDbAdapter(worker.applicationContext)
            val queryParams = SessionState()
            queryParams.putLabel("appEventID", worker.eventId)
            // The non-null cast throws if findFirst returns null or another type, so a config that
            // was downloaded but not stored also fails this step.
            val config = appUserRepository.findFirst(queryParams) as ConfigInfo
            // Posted before the conference is updated. Subscribers receive the config even when
            // the conference is null and the next line is skipped.
            EventBus.getDefault().post(ConfigHolder(config))
            worker.conference?.config = config
            return config
        }

        /**
         * Downloads the remaining data of the event, then its images.
         */
        @JvmStatic
        fun downloadAllData(worker: RetrieveEventInfoRxWorkService, configInfo: ConfigInfo): Completable {
            // Each entry is a Single that yields a value rather than failing for the plain
            // downloads, so one failed type does not stop the zip below.
            val requests = ArrayList<Single<*>>()

            // Chooses the home screen source, for example version 2 downloads the grid (task 23)
            // and runs step 4 after it, while version 1 or 0 uses the grab-bag sync (task 24).
            if (configInfo.homeScreenVersion > 1) {
                requests.add(
                    worker.downloadData2Default(HomeScreenGridDownloadTask(worker.conference), 23)
                        .flatMap(RetrieveEventInfoFunction(worker, 4) as Function<Any, Single<Any>>)
                )
            } else {
                // This is the same task and id that downloadSettingsData uses.
                requests.add(worker.downloadData2Default(GrabBagSyncTask(worker.conference), 24))
            }
            // app users
            requests.add(worker.downloadData2Default(AppUserDownloader(worker.conference), 3))

            // Sessions
            requests.add(
                Single.zip(
                    worker.downloadData2Default(PresentationDownloader(worker.conference), 1),
                    worker.downloadData2Default(PresenterListDownloader(worker.conference), 6),
                    RxFunctions(15)
                )
                    .flatMap(RetrieveEventInfoFunction(worker, 5) as Function<Any, Single<Any>>)
                    .flatMap(RetrieveEventInfoFunction(worker, 6) as Function<Any, Single<Any>>)
                    .flatMap(RetrieveEventInfoFunction(worker, 7) as Function<Any, Single<Any>>)
            )

            // Posters
            requests.add(
                worker.downloadData2Default(PosterDownloader(worker.conference), 2)
                    .flatMap(RetrieveEventInfoFunction(worker, 3) as Function<Any, Single<Any>>)
            )

            // Booths
            requests.add(worker.downloadData2Default(BoothDownloader(worker.conference), 5))

            // Like the other plain entries, this yields true on success and false after four
            // failed attempts.
            requests.add(worker.downloadData2Default(ContentDownloader(worker.conference), 4))

            // Message
            requests.add(worker.downloadData2Default(MessageDownloader(worker.conference), 14))

            // Tasks
            requests.add(worker.downloadData2Default(TaskDownloader(worker.conference), 17))

            // Exhibitor notes use task id 16, and the errors of these downloads are reported
            // through AppHelper.getDataTypeName with that id.
            requests.add(worker.downloadData2Default(ExhibitorNotesDownloader(worker.conference), 16))

            // FAQ and list downloads use ids 25 and 18, which are independent of each other and of
            // the downloads above.
            requests.add(worker.downloadData2Default(FaqDownloadHelper(worker.conference), 25))
            requests.add(worker.downloadData2Default(ListDownloader(worker.conference), 18))

            // Presenters
            requests.add(worker.downloadData2Default(PresenterDownloader(worker.conference!!), 7))

            // The presenter download just above passes conference with !!, so a null conference
            // throws while this list is being built, before any request is subscribed.
            requests.add(worker.downloadData2Default(ItemDownloader(worker.conference), 19))

            // News
            requests.add(worker.downloadData2Default(NewsDownloader(worker.conference), 9))

            // Attendees Directory
            requests.add(worker.downloadData2Default(WhoIsWhoDownloader(worker.conference), 20))

            // Each downloader here is constructed now, but its network work starts only when zip
            // subscribes to its Single.
            requests.add(worker.downloadData2Default(RecordDownloader(worker.conference), 21))

            // Maps
            requests.add(worker.downloadData2Default(MapDownloader(worker.conference), 11))

            // Event info pages
            requests.add(worker.downloadData2Default(PageDownloader(worker.conference), 33))

            // Meetings
            requests.add(worker.downloadData2Default(MeetingDownloader(worker.conference), 26))

            // Documents
            requests.add(worker.downloadData2Default(DocumentSyncTask(worker.conference), 27))

            // Team members
            requests.add(worker.downloadData2Default(TeamMemberDownloader(worker.conference), 28))

            // ToDos
            requests.add(worker.downloadData2Default(TodoDownloader(worker.conference), 29))

            // Consent Form
            requests.add(worker.downloadData2Default(ConsentFormTask(worker.conference), 31))

            // General Posts
            requests.add(
                worker.downloadData2Default(
                    FeedDownloader(worker.conference, "General", null, false),
                    30
                )
            )

            // Leads - if user has Lead Retrieval enabled for this conf + user
            val account: AccountDetails = worker.conference!!.account
            // May be null if onConfigDownloaded did not attach a config to the conference.
            val config = worker.conference!!.config

            // Lead retrieval needs a non-empty lead JSON on the account, a non-empty lead
            // retrieval menu, and a non-null velriVik config. config!! throws if the config
            // was never attached.
            val hasVelriVik =
                account.leadJson != null && account.leadJson.isNotEmpty() &&
                        config!!.velriVikMenu != null && config.velriVikMenu.isNotEmpty() &&
                        config.velriVik != null
            // The lead download is appended last, so the zip waits for it along with the other
            // downloads.
            requests.add(
                if (hasVelriVik) {
                    // retry(3) resubscribes to the Single returned by a single execute call,
                    // rather than calling execute again. After a final error, the entry yields
                    // false.
                    Completable.fromPublisher(
                        worker.leadDownloadUseCase.execute(EmptyParams()).toFlowable().retry(3)
                    )
                        .andThen(Single.just(true))
                        .onErrorReturnItem(false)
                        .subscribeOn(Schedulers.newThread())
                } else {
                    // When lead retrieval is off, this entry counts as an immediate success for
                    // the zip.
                    Single.just(true)
                }
            )

            // zip subscribes to every request at once and emits only after all of them have
            // yielded. The RetrieveEventInfoFunction3 step then runs with this run's config.
            val dataDownloads = Completable.fromSingle(
                Single.zip(requests, RxFunctions(14))
                    .doOnSuccess(RetrieveEventInfoFunction3(8, worker, configInfo))
            )

            // There are 28 task instances, each a separate object, and each one is mapped through
            // step 2 to an Observable. With a concurrency limit of 10, at most ten tasks run at a
            // time, and results arrive in completion order, not list order.
            val imageDownloads = Observable.fromIterable(
                listOf<BaseNetworkTask>(
                    AppUserImageDownloader(worker.conference),
                    ConfigFileDownloader(0, worker.conference),
                    SecondaryMenuImageDownloader(worker.conference),
                    FileDownloader(worker.conference),
                    ConfigFileDownloader(1, worker.conference),
                    ImageSyncTask(worker.conference),
                    MissionDownloader(worker.conference),
                    SponsorDownloader(worker.conference),
                    PosterImagePrefetchTask(worker.conference),
                    BoothFileDownloader(0, worker.conference),
                    BoothFileDownloader(1, worker.conference),
                    TaskImageDownloader(worker.conference),
                    PresenterImageDownloader(worker.conference),
                    GarriRixDownloader(worker.conference),
                    NewsImageDownloader(worker.conference),
                    WhoIsWhoImageDownloader(worker.conference),
                    RecordImageDownloader(worker.conference),
                    HomeScreenImagePrefetcher(worker.conference),
                    ImagePrefetchSync(worker.conference),
                    DocumentDownloadSync(worker.conference),
                    TeamMemberImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference),
                    AppUserImageDownloader(worker.conference)
                )
            ).flatMap(RetrieveEventInfoFunction(worker, 2) as Function<BaseNetworkTask, Observable<Boolean>>, 10)

            // The images start only after the data zip has succeeded. Element values are dropped,
            // and any error is passed to RxFunctions(13) and then swallowed, so the returned
            // Completable always completes once it terminates.
            return dataDownloads
                .andThen(imageDownloads)
                .ignoreElements()
                .doOnError(RxFunctions(13))
                .onErrorComplete()
        }

        @JvmStatic
        fun downloadInfoOnTrampoline(worker: RetrieveEventInfoRxWorkService): Single<Boolean> {
            // Uses GarriRixRequest under task id 15 and runs the attempts on the subscribing
            // thread.
            return worker.downloadData2(GarriRixRequest(worker.conference), 15, Schedulers.trampoline())
        }

        @JvmStatic
        fun downloadSettingsData(worker: RetrieveEventInfoRxWorkService): Single<Boolean> {
            // The same grab-bag sync and id that downloadAllData uses for home screen versions up
            // to 1, here on a new thread.
            return worker.downloadData2Default(GrabBagSyncTask(worker.conference), 24)
        }

        /**
         * Starts the [Analytics] service and announces that the event data is downloaded.
         */
        @JvmStatic
        fun startAnalyticsService(worker: RetrieveEventInfoRxWorkService, configInfo: ConfigInfo) {
            // The conference load is started asynchronously before the service start and the event
            // post.
            Navigation.loadConferenceAsync(worker.applicationContext, worker.conference)

            val context: Context = worker.applicationContext
            // The service receives the event id from the config's appEventID rather than from the
            // worker's eventId field.
            val intent = Intent(worker.applicationContext, Analytics::class.java)
            intent.putExtra("eventId", configInfo.appEventID)
            // On API 26 and later this starts the service as a foreground service, which must then
            // call startForeground soon after it starts.
            ContextCompat.startForegroundService(context, intent)

            Timber.d("Downloading of events data completed")
            // Posts the same event and log line as notifyDownloadComplete, and throws if eventId
            // is null.
            EventBus.getDefault().post(EventId(worker.eventId!!))
        }

        /**
         * Logs the completion of the download and posts an [EventId] event.
         */
        @JvmStatic
        fun notifyDownloadComplete(worker: RetrieveEventInfoRxWorkService) {
            // Called by the timer branch in createWork when the timeout elapses before the
            // download ends.
            Timber.d("Downloading of events data completed")
            // EventBus delivers the event to subscribers registered for EventId at the time of
            // posting. The !! throws if the input lacked the conference id.
            EventBus.getDefault().post(EventId(worker.eventId!!))
        }

        /**
         * Helper function to verify the download of a specific entity type
         */
        @JvmStatic
        @Throws(Exception::class)
        fun verifyDownload(
            worker: RetrieveEventInfoRxWorkService,
            downloader: NetworkTask,
            entityId: Int
        ): Boolean {
            // The parser instance is not kept, and the !! throws if the conference is null. Inside
            // downloadData2 that exception is retried like a failed download and then becomes
            // false.
            ConfigInfoParser(1, worker.conference!!)
            // A false result from notifyDownloaded for the given task and id is turned into an
            // exception, so downloadData2 treats it as a failed attempt.
            if (!ConfigInfoParser.notifyDownloaded(downloader, entityId)) {
                throw Exception("Unable to download " + AppHelper.getDataTypeName(entityId) + " data")
            }
            // Reached only when the check passed, so true is the only value this method returns.
            return true
        }
    }
}
