/*
 * Shared base for account screens that wrap an Activity instead of being one, with lifecycle-style
 * methods for the host to call. It lazily loads the current event's app, config and account rows
 * from the ORM database and caches them. Each query filters on the client and event IDs read from
 * the loadedClientID and loadedEventID preferences, and the rows are combined into a cached
 * Conference. Sync events from the event bus become UI-thread BaseScreenTask runs that show or
 * clear the no-internet warning. A database error while loading app info closes the activity.
 * updateBanner stamps startTime, and logTimeSpent later subtracts it from the clock.
 */
package app.account;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.image.ImageLoaderManager;
import app.model.SyncCompleteEvent;
import app.model.SyncFailedEvent;
import app.navigation.AppSession;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import image.display.ImageCacheRegistry;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import java.sql.SQLException;

public abstract class BaseScreen {
    protected Activity activity;
    /**
     * When false, updateBanner skips the banner image but still resets startTime;
     * SkipRegistrationScreen sets it true in its constructor.
     */
    protected boolean bannerEnabled = false;
    protected ImageLoaderManager bannerLoader = null;
    /**
     * Cached query results where null means not loaded, so a query that matched no row runs again
     * on the next getter call.
     */
    private AccountDetails accountDetails = null;
    private AppInfo appInfo = null;
    private ConfigInfo configInfo = null;
    private Conference conference = null;
    private DatabaseHelper databaseHelper = null;
    public abstract void bindViews();

    /**
     * Enqueues the connectivity check as unique work named CheckInternet; REPLACE swaps out any
     * existing work of that name, so only one check is queued at a time.
     */
    protected final void scheduleInternetCheck() {
        OneTimeWorkRequest checkInternetWorkRequest =
                new OneTimeWorkRequest.Builder(CheckInternetWorkService.class).build();
        WorkManagerImpl.getInstance(activity).enqueueUniqueWork("CheckInternet",
                ExistingWorkPolicy.REPLACE, checkInternetWorkRequest);
    }
    /**
     * Elapsed-realtime milliseconds, set by updateBanner and read by logTimeSpent.
     */
    protected long startTime;
    /**
     * Simple name of the concrete subclass, sent with time-spent records to identify the screen.
     */
    protected final String tag = getClass().getSimpleName();
    private SettingsInfo settings = null;

    protected abstract void setupNoInternetWarning();

    protected abstract void clearNoInternetWarning();

    public void onPause() {
    }

    public void onDestroy() {
        detach();
    }

    public void onMenuItemSelected() {
    }

    public abstract void onResume();

    public BaseScreen(Activity activity) {
        this.activity = activity;
        this.bannerLoader = ImageCacheRegistry.getOrCreate(0);
    }

    public final void detach() {
        DatabaseHelper databaseHelper = this.databaseHelper;
        if (databaseHelper != null) {
            databaseHelper.getClass();
        }
        // After this the screen holds no activity, so methods that use it cannot run; onDestroy
        // calls this.
        this.activity = null;
    }

    /**
     * Memoises loadAppInfo; a null result, from an error or no matching row, is retried on the
     * next call.
     */
    protected final AppInfo getAppInfo() {
        if (this.appInfo == null) {
            this.appInfo = loadAppInfo();
        }
        return this.appInfo;
    }

    /**
     * Builds the Conference once from account, config, app info and settings, loading any that are
     * not cached. A failed or empty account query leaves accountDetails null and the Conference is
     * still built with it; later calls return the cached object without querying again.
     */
    protected final Conference getConference() {
        if (this.conference == null) {
            if (this.accountDetails == null) {
                try {
                    Dao<AccountDetails, Integer> dao = getDatabaseHelper().getAccountDetailsDao();
                    QueryBuilder<AccountDetails, Integer> queryBuilder = dao.queryBuilder();
                    // Selects the account row of the currently loaded client and event;
                    // queryForFirst returns null when none matches.
                    queryBuilder.where().eq("appClientID", AppHelper.getStringPref("loadedClientID")).and().eq("appEventID", AppHelper.getStringPref("loadedEventID"));
                    this.accountDetails = dao.queryForFirst(queryBuilder.prepare());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            AccountDetails accountDetails = this.accountDetails;
            ConfigInfo configInfo = getConfigInfo();
            AppInfo appInfo = getAppInfo();
            if (this.settings == null) {
                this.settings = AppHelper.getSettingsInfo(this.activity);
            }
            this.conference = new Conference(accountDetails, configInfo, appInfo, this.settings);
        }
        return this.conference;
    }

    /**
     * Same filter as the account query; a SQLException is only printed and leaves configInfo null,
     * which setupHeader checks for.
     */
    protected final ConfigInfo getConfigInfo() {
        if (this.configInfo == null) {
            try {
                Dao<ConfigInfo, Integer> dao = getDatabaseHelper().getDao(ConfigInfo.class);
                QueryBuilder<ConfigInfo, Integer> queryBuilder = dao.queryBuilder();
                queryBuilder.where().eq("appClientID", AppHelper.getStringPref("loadedClientID")).and().eq("appEventID", AppHelper.getStringPref("loadedEventID"));
                this.configInfo = dao.queryForFirst(queryBuilder.prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.configInfo;
    }

    protected final DatabaseHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            // One helper per screen, fetched with the activity context on first use.
            this.databaseHelper = DatabaseHelper.getHelper(this.activity);
        }
        return this.databaseHelper;
    }

    /**
     * Uncached query for the AppInfo row, filtering on clientID and eventID columns rather than
     * the appClientID and appEventID used for the other tables. On SQLException it posts task 0,
     * which shows a toast and finishes the activity, and returns null.
     */
    protected final AppInfo loadAppInfo() {
        try {
            Dao<AppInfo, Integer> dao = getDatabaseHelper().getDao(AppInfo.class);
            QueryBuilder<AppInfo, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("clientID", AppHelper.getStringPref("loadedClientID")).and().eq("eventID", AppHelper.getStringPref("loadedEventID"));
            AppInfo appInfo = dao.queryForFirst(queryBuilder.prepare());
            return appInfo;
        } catch (SQLException e) {
            this.activity.runOnUiThread(new BaseScreenTask(this, 0));
            return null;
        }
    }

    /**
     * Does nothing when the layout has no header view. The back icon tint uses the config's colour
     * string, parsed with Color.parseColor, and falls back to the app info colour when the config
     * or its text is missing.
     */
    protected final void setupHeader() {
        View findViewById = this.activity.findViewById(R.id.header);
        if (findViewById != null) {
            findViewById.setBackgroundColor(getAppInfo().getNavBgColor());
            ImageView imageView = (ImageView) this.activity.findViewById(R.id.backBtn);
            if (imageView != null) {
                if (getConfigInfo() == null || !AppHelper.hasText(getConfigInfo().getNavFgColor())) {
                    if (getAppInfo() != null) {
                        imageView.setColorFilter(getAppInfo().getNavFgColor(), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    imageView.setColorFilter(Color.parseColor(getConfigInfo().getNavFgColor()), PorterDuff.Mode.SRC_ATOP);
                }
                imageView.setOnClickListener(new ToolbarClickListener(this, 0));
            }
            ImageView imageView2 = (ImageView) this.activity.findViewById(R.id.scanQR);
            if (imageView2 != null) {
                // The QR button stays visible and clickable only when QR login is enabled and a
                // camera exists; the early return skips the hide step.
                if (getAppInfo().hasLoginQr() && AppHelper.hasCamera()) {
                    imageView2.setOnClickListener(new ToolbarClickListener(this, 1));
                    imageView2.setColorFilter(getAppInfo().getNavFgColor());
                    return;
                }
                imageView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends elapsed time since startTime to a foreground service; for example, startTime 10000 and
     * now 25000 gives 15000 ms. Any exception is printed instead of thrown.
     */
    public void logTimeSpent() {
        try {
            if (getConference() != null) {
                ContextCompat.startForegroundService(this.activity, AppSession.getInstance().createTimeSpentIntent(this.activity, getConference(), this.tag, SystemClock.elapsedRealtime() - this.startTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBanner() {
        if (this.bannerEnabled) {
            View findViewById = this.activity.findViewById(R.id.banner);
            AppInfo appInfo = getAppInfo();
            // Orientation value 2 is landscape, which picks the landscape banner; any other value
            // uses the portrait one.
            if (this.activity.getResources().getConfiguration().orientation == 2) {
                this.bannerLoader.displayImage((ImageView) this.activity.findViewById(R.id.banner), appInfo.getLandBanner());
            } else {
                this.bannerLoader.displayImage((ImageView) this.activity.findViewById(R.id.banner), appInfo.getPortBanner());
            }
        }
        // Reset here so the next logTimeSpent measures from this call, whether or not a banner was
        // shown.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SubscriberExceptionEvent failureEvent) {
        Throwable th = failureEvent.throwable;
    }

    /**
     * Priority 1 runs ahead of default-priority subscribers. Removing the sticky event stops it
     * being replayed on a later registration. Task 1 calls setupNoInternetWarning.
     */
    @Subscribe(priority = 1)
    public void onEvent(SyncCompleteEvent syncCompleteEvent) {
        EventBus.getDefault().removeStickyEvent(syncCompleteEvent);
        this.activity.runOnUiThread(new BaseScreenTask(this, 1));
    }

    @Subscribe(priority = 1)
    public void onEvent(SyncFailedEvent syncFailedEvent) {
        EventBus.getDefault().removeStickyEvent(syncFailedEvent);
        // Task 2 calls clearNoInternetWarning.
        this.activity.runOnUiThread(new BaseScreenTask(this, 2));
    }
}
