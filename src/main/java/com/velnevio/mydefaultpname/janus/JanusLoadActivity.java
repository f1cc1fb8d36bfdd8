/*
 * Runs the main screen. It loads a theme description from the repository and colours the status
 * bar, root view and toolbar from it. It builds an optional secondary menu and swaps fragments in
 * R.id.fragment_holder by string ids such as "100" or "104". The current fragment id is the state
 * that menu selection, fragment creation and saved instance state share. onCreate also starts the
 * Play Core flexible update check, queues a one-off internet check and registers the launcher used
 * for QR scanning. EventBus events from sync, login and navigation become UI work posted to the
 * main thread, and one progress dialog field is reused, each new dialog first dismissing the old
 * one.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.ResultDispatcher;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.base.EventFragment;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.container.ContainerStatusEvent;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.network.NetworkBroadcastReceiver;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;

import auth.LoginStartedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;
import app.callbacks.ContactCallback;
import events.LoginSuccessEvent;
import androidx.activity.result.contract.ActivityResultContracts;
import listeners.TaskFailureListener;
import app.model.ConnectionErrorEvent;
import app.model.SyncCompleteEvent;
import app.model.SyncFailedEvent;
import app.model.EventId;
import app.model.TextHolder;
import app.menu.MenuState;
import app.scanner.ActionTask;
import app.dispatch.ActionRunnable;
import app.theme.ThemeUtils;
import app.ui.DownloadViewModel;
import app.util.AppHelper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JanusLoadActivity extends EventActivity implements MenuSelectionListener {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.root_layout)
    View rootView;
    @BindView(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout;
    @BindView(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @BindView(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Supplies the theme JSON; it must be set before onCreate reaches applyTheme, which calls
     * loadJson on it.
     */
    JanusRepository repository;

    /**
     * Replaced on every applyTheme call and read later by onCreateOptionsMenu, getContainerTitle,
     * needsDownloadRefresh and onMenuItemSelected; needsDownloadRefresh alone tolerates it being
     * null.
     */
    JanusJson janusJson;

    private SecondaryMenuController secondaryMenuController;
    private DownloadViewModel viewModel;
    private ActivityResultLauncher scanLauncher;
    private NetworkBroadcastReceiver networkReceiver;
    private ProgressDialog progressDialog;
    /**
     * Label set for the device language; it is only updated when the theme has a secondary menu.
     */
    private JanusLabel languageLabel;
    /**
     * Holds one of the ids createFragment understands; it starts at "100", is saved under
     * "currentFragmentExtra" and is read back in both onCreate and onRestoreInstanceState.
     */
    private String currentFragmentId = "100";

    private AppUpdateManager appUpdateManager = null;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to recognise update
     * results.
     */
    private int updateRequestCode = 100;
    private InstallStateUpdatedListener updateListener;
    /**
     * Holds the last update info that passed the availability check in startUpdateFlow; it stays
     * null until then.
     */
    AppUpdateInfo appUpdateInfo = null;

    /**
     * Picks the toolbar title from the label for the device language code (for example "en" from
     * the default Locale). It falls back to R.string.eventscribe when there is no such label or
     * when AppHelper.hasText rejects its container name.
     */
    final String getContainerTitle() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        JanusLabel janusLabel = janusJson.getLabelForLanguage(language);
        if (janusLabel != null && AppHelper.hasText(janusLabel.getContainerName())) {
            return janusLabel.getContainerName();
        } else {
            return getString(R.string.eventscribe);
        }
    }

    /**
     * Maps a fragment id to a new fragment instance. "101" and "105" both build
     * JanusMyAppsSearchFragment2, with newInstance(true) and newInstance(false) respectively. Any
     * unknown id, such as "103", falls through to JanusFindEventsFragment, the same as "100". The
     * id must not be null, because a switch on a null String throws NullPointerException.
     */
    private static EventFragment createFragment(String fragmentId) {
        switch (fragmentId) {
            case "100": return new JanusFindEventsFragment();
            case "101": return JanusMyAppsSearchFragment2.newInstance(true);
            case "102": return new JanusMyAppsSearchFragment();
            case "105": return JanusMyAppsSearchFragment2.newInstance(false);
            case "104": return new JanusSettingsFragment();
        }
        return new JanusFindEventsFragment();
    }

    /**
     * Reloads janusJson and repaints from it, using the bound view fields, so it can only run once
     * those are set. It is called from onCreate and again from refreshCurrentFragment, and each
     * call with a secondary menu builds and renders a fresh controller.
     */
    private void applyTheme() {
        janusJson = repository.loadJson();

        AppHelper.setWindowStatusBar(this, janusJson.getNavigationForegroundColor(),
                janusJson.getNavigationBackgroundColor());
        setSupportActionBar(toolbar);

        rootView.setBackground(new ColorDrawable(janusJson.getBackgroundColor()));

        // Without a secondary menu in the JSON, secondaryMenuController keeps its previous value
        // (null on the first call), so selectMenuItem then does nothing.
        if (janusJson.getSecondaryMenuJson() != null) {
            MenuState cb = new MenuState(this);
            cb.setMenuAction(this);

            MenuViewBuilder smb = new MenuViewBuilder();
            smb.setActivity(this);
            smb.setImageLoader(component);
            smb.setLabel(janusJson.getSecondaryMenuJson());
            smb.setImageView(secondaryMenuBackground);
            smb.setRelativeLayout(secondaryMenuLayout);
            smb.setLinearLayout(secondaryMenuIconLayout);
            smb.setSelectedIndex(janusJson.getMenuButtonBackgroundColor());
            smb.setPosition(janusJson.getMenuButtonForegroundColor());
            smb.setCallbackHandler(cb);

            secondaryMenuController = smb.createRenderer();
            secondaryMenuController.render();
            // The first button is highlighted whatever currentFragmentId holds; only
            // onMenuItemSelected moves the highlight afterwards.
            secondaryMenuController.highlightItem(0);

            Locale locale = Locale.getDefault();
            // Without a label for the device language the caption keeps its layout text.
            languageLabel = janusJson.getLabelForLanguage(locale.getLanguage());

            // The caption is found by position: child 2 of the icon row, then child 1 of that
            // entry. The menu must have that shape, or getChildAt returns null and the following
            // call fails.
            LinearLayout iconLayout = (LinearLayout) secondaryMenuIconLayout.getChildAt(2);
            TextView secondaryMenuTextView = (TextView) iconLayout.getChildAt(1);
            if (languageLabel != null) {
                secondaryMenuTextView.setText(languageLabel.getLatestEventsMenuLabel());
            }
        }

    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.janus;
    }

    /**
     * RESULT_OK leads to the invalid QR code alert because JanusQrScannerActivity only sets
     * RESULT_OK when it rejects a scan. An accepted scan finishes without a result, and a back
     * press gives RESULT_CANCELED, so both show nothing.
     */
    public static void handleScanResult(JanusLoadActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.showAlert(null, activity.getString(R.string.invalid_qr_code));
        }
    }

    /**
     * The field is not cleared afterwards, so it keeps pointing at the dismissed dialog.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the menu backgrounds before highlighting menuIndex; without a secondary menu
     * controller nothing happens.
     */
    public final void selectMenuItem(int menuIndex) {
        if (secondaryMenuController != null) {
            secondaryMenuController.clearBackgrounds();
            secondaryMenuController.highlightItem(menuIndex);
        }
    }

    /**
     * Each of the three show methods dismisses any open dialog first, so only the newest message
     * is on screen and progressDialog always refers to it.
     */
    public final void showDownloadingDialog() {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.downloading_event_data));
    }

    public final void showContentDialog() {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.getting_content));
    }

    public final void showEventInfoDialog() {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
    }

    /**
     * Returns true on the first download or once the stored download time plus the update timer
     * has been reached. For example, downloadTime 1,000,000 ms and updateTimer 60 give a refresh
     * time of 1,060,000 ms: at now = 1,060,000 it returns true, at 1,059,999 false. Without
     * janusJson the timer counts as 0, so any earlier download is due at once.
     */
    static boolean needsDownloadRefresh(JanusLoadActivity activity) {
        boolean isFirstDownload = isFirstDownload(activity);

        if (isFirstDownload) {
            return true;
        }

        SharedPreferences userPrefs = AppHelper.getUserPrefs();
        long downloadTime = userPrefs.getLong("janusDownloadTime", 0);

        long updateTimer = 0;
        if (activity.janusJson != null) {
            updateTimer = activity.janusJson.getUpdateTimer();
        }

        // the update timer is given in seconds
        long refreshTime = downloadTime + (updateTimer * 1000);
        long now = System.currentTimeMillis();

        Date refresh = new Date(refreshTime);
        Date nowDate = new Date(now);
        // Equal-or-after on the two Dates is the same test as now >= refreshTime in milliseconds.
        return nowDate.equals(refresh) || nowDate.after(refresh);
    }

    /**
     * A stored time of 0, which is also the default when the key is missing, counts as never
     * having downloaded.
     */
    static boolean isFirstDownload(JanusLoadActivity activity) {
        SharedPreferences userPrefs = AppHelper.getUserPrefs();
        long downloadTime = userPrefs.getLong("janusDownloadTime", 0);
        return downloadTime == 0;
    }

    /**
     * Reapplies the theme, which also rebuilds the secondary menu with its first item highlighted.
     * It then asks the hosted fragment to reload only when it is a find-events or
     * JanusMyAppsSearchFragment2 screen; other fragments are left untouched.
     */
    static void refreshCurrentFragment(JanusLoadActivity activity) {
        activity.applyTheme();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (fragment instanceof JanusFindEventsFragment) {
            ((JanusFindEventsFragment) fragment).refreshEvents();
        } else if (fragment instanceof JanusMyAppsSearchFragment2) {
            JanusMyAppsSearchFragment2 myApps = (JanusMyAppsSearchFragment2) fragment;
            myApps.refreshApps();
        }
    }

    /**
     * Starts a flexible in-app update only when availability is 2, Play Core's UPDATE_AVAILABLE,
     * and flexible updates are allowed; otherwise nothing changes. The install listener is
     * registered before the flow starts and is unregistered in onDestroy. A SendIntentException is
     * only logged.
     */
    public static void startUpdateFlow(JanusLoadActivity activity, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2
                // Checks that the platform allows this type of update.
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

            activity.appUpdateInfo = appUpdateInfo;

            try {
                if (activity.updateListener != null) {
                    activity.appUpdateManager.registerListener(activity.updateListener);
                }
                // Request the update.
                activity.appUpdateManager.startUpdateFlowForResult(
                        // The update info returned by the update manager.
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        // The activity that receives the result.
                        activity,
                        // Include a request code to later monitor this update request.
                        activity.updateRequestCode
                );
            } catch (IntentSender.SendIntentException e) {
                Timber.d(e);
            }
        }
    }

    /**
     * Asks Play Core to install the already downloaded flexible update, which restarts the app.
     */
    public static void completeUpdate(JanusLoadActivity activity) {
        activity.appUpdateManager.completeUpdate();
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until its restart action is used or it is
     * dismissed; the action goes to an ActionClickListener built with this activity.
     */
    static void showUpdateSnackbar(JanusLoadActivity activity) {
        Snackbar snackbar = Snackbar.make(activity.rootView, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new ActionClickListener(activity, 5));
        snackbar.setActionTextColor(activity.getColor(R.color.white));
        snackbar.show();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for updateRequestCode are handled, and those are only logged: RESULT_OK,
        // RESULT_CANCELED, or 1, which the log reports as a failure. Any other code is ignored.
        if (requestCode == updateRequestCode) {
            if (resultCode == RESULT_OK) {
                Timber.e("Update flow complete! Result code: %s", resultCode);
            } else if (resultCode == RESULT_CANCELED) {
                Timber.e("Update flow cancelled! Result code: %s", resultCode);
            } else if (resultCode == 1) {
                Timber.e("Update flow failed! Result code: %s", resultCode);
            }
        }
    }

    @Override
    public final void onCreate(Bundle priorState) {
        Intent intent = getIntent();
        String deepLinkUri = intent.getDataString();

        super.onCreate(priorState);

        // Each launch starts with no loaded event ("-1" for both ids) and with the application
        // caches cleared.
        AppHelper.saveLoadedEvent("-1", "-1");
        EventScribeApplication.clearCaches();
        // Runs after super.onCreate; onCreateOptionsMenu, which the framework calls after
        // onCreate, reads the janusJson loaded here.
        this.applyTheme();

        this.networkReceiver = new NetworkBroadcastReceiver();

        this.viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        updateListener = new JanusUpdateListener(this);

        // The update check runs here once and again on every onResume. Success goes to a
        // ContactCallback and failure to a TaskFailureListener.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new ContactCallback(this, 5));
        appUpdateInfoTask.addOnFailureListener(new TaskFailureListener(2));

        this.viewModel.getItems().observe(this, new JanusUpdateCheckListener(this));

        // Defaults to "100", then takes the saved id when the activity is recreated, so the
        // restored tab rather than the default is created below.
        this.currentFragmentId = "100";
        if (priorState != null) {
            boolean isProgressShowing = priorState.getBoolean("isProgressShowingExtra");
            String fragmentId = priorState.getString("currentFragmentExtra", "100");
            this.currentFragmentId = fragmentId;
        }

        // REPLACE cancels any pending work under the unique name "CheckInternet" before queuing
        // this request, so at most one such check waits at a time.
        OneTimeWorkRequest internetWorkRequest = new OneTimeWorkRequest.Builder(CheckInternetWorkService.class).build();
        WorkManagerImpl.getInstance(getApplicationContext())
                .enqueueUniqueWork("CheckInternet", ExistingWorkPolicy.REPLACE, internetWorkRequest);

        // replace keeps a single fragment in the holder; on recreation it also removes the
        // fragment the manager restored.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        EventFragment firstTab = createFragment(this.currentFragmentId);
        ft.replace(R.id.fragment_holder, firstTab, null);
        ft.commit();

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it sits in onCreate; scan results go to a ResultDispatcher.
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultDispatcher(this, 1)
        );
    }

    /**
     * Needs janusJson to be loaded already. The title goes into the R.id.toolbar_title view inside
     * the toolbar, which must exist in the layout.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        JanusSettingType jst = new JanusSettingType("", R.menu.janus,
                janusJson.getNavigationForegroundColor(),
                janusJson.getNavigationBackgroundColor());
        jst.inflateMenu(toolbar, menu, getMenuInflater());

        String title = getContainerTitle();
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);

        return true;
    }

    @Override
    protected final void onDestroy() {
        // Removes the install listener that startUpdateFlow may have registered with the update
        // manager.
        if (updateListener != null) {
            appUpdateManager.unregisterListener(updateListener);
        }

        super.onDestroy();
    }

    /**
     * The sticky event is removed once received so it is not delivered again to a later
     * subscriber; the navigation itself runs on the UI thread inside a JanusActionRunnable.
     */
    @Subscribe(priority = 1)
    public void onEvent(ContainerNavigator uri) {
        this.eventBus.removeStickyEvent(uri);
        runOnUiThread(new JanusActionRunnable(1, this, uri));
    }

    @Subscribe(priority = 1)
    public void onEvent(ContainerStatusEvent event) {
        this.eventBus.removeStickyEvent(event);
        throw null;
    }

    /**
     * A new intent restarts the screen: this instance finishes and the intent launches a fresh
     * one, so onCreate runs again with the new data.
     */
    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        finish();
        startActivity(intent);
    }

    /**
     * Only the QR item triggers work: with a camera, an ActionTask starts using the registered
     * launcher; without one, a toast is shown. Returning true marks every item as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.qr) {
            if (AppHelper.hasCamera()) {
                new ActionTask(this, scanLauncher).start();
            } else {
                AppHelper.showToast(this, getString(R.string.camera_required));
            }
        }
        return true;
    }

    @Override
    protected final void onPause() {
        // The dialog is closed before pausing so it does not stay over a hidden activity.
        dismissProgress();

        super.onPause();
        try {
            // Pairs with the registration in onResume; unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered, and that exception
            // is swallowed here.
            unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            // Do nothing - the receiver was not registered
        }
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onStart with the same bundle that onCreate has already read, so
        // currentFragmentId ends up with the same value.
        boolean state = savedInstanceState.getBoolean("isProgressShowingExtra", false);
        String fragment = savedInstanceState.getString("currentFragmentExtra", "100");
        this.currentFragmentId = fragment;
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // Registered on every resume to match the unregister in onPause, so the receiver only
        // listens while the activity is in the foreground.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, filter);

        // Rechecks for an update each time the screen returns, with a new JanusUpdateCheckListener
        // handling a successful lookup.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new JanusUpdateCheckListener(this));
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("currentFragmentExtra", this.currentFragmentId);

        // The flag is only written while a dialog is showing; readers default it to false.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            outState.putBoolean("isProgressShowingExtra", true);
        }
    }

    /**
     * menuAction is a fragment id that must also parse as an int, because it is compared with each
     * button's action. For example, "104" with button actions 100, 101 and 104 highlights index 2.
     * With no matching button, or no buttons at all, index 0 is highlighted. A non-numeric action
     * throws NumberFormatException as soon as a non-null button is compared.
     * secondaryMenuController must already exist.
     */
    @Override
    public final void onMenuItemSelected(String menuAction) {
        secondaryMenuController.clearBackgrounds();
        this.currentFragmentId = menuAction;

        EventFragment nextFragment = createFragment(menuAction);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_holder, nextFragment, null);
        transaction.commit();

        // The menu JSON is parsed again on every selection so that the indexes match the buttons
        // currently rendered.
        List<SecondaryMenuButton> menuButtons =
                ThemeUtils.parseMenuJson(janusJson.getSecondaryMenuJson()).getHsMenuBtns();
        int menuIndex = 0;
        if (menuButtons != null && !menuButtons.isEmpty()) {
            for (int i = 0; i < menuButtons.size(); i++) {
                SecondaryMenuButton button = menuButtons.get(i);
                if (button != null && button.getAction() == Integer.parseInt(menuAction)) {
                    menuIndex = i;
                    break;
                }
            }
        }
        selectMenuItem(menuIndex);
    }

    /**
     * Each sync and login handler moves its work to the UI thread in a JanusLoadUiRunnable with
     * its own code. This handler, unlike the sync and login ones after it, does not remove its
     * event from the sticky store.
     */
    @Subscribe(priority = 1)
    public void onEvent(AccountRecord event) {
        runOnUiThread(new JanusLoadUiRunnable(this, 4));
    }

    @Subscribe(priority = 1)
    public void onEvent(SyncFailedEvent databaseExtractor) {
        this.eventBus.removeStickyEvent(databaseExtractor);
        runOnUiThread(new JanusLoadUiRunnable(this, 1));
    }

    @Subscribe(priority = 1)
    public void onEvent(LoginStartedEvent loginStartedEvent) {
        this.eventBus.removeStickyEvent(loginStartedEvent);
        runOnUiThread(new JanusLoadUiRunnable(this, 3));
    }

    @Subscribe(priority = 1)
    public void onEvent(SyncCompleteEvent downloadEvent) {
        this.eventBus.removeStickyEvent(downloadEvent);
        runOnUiThread(new JanusLoadUiRunnable(this, 2));
    }

    @Subscribe(priority = 1)
    public void onEvent(LoginSuccessEvent downloadContentEvent) {
        this.eventBus.removeStickyEvent(downloadContentEvent);
        runOnUiThread(new JanusLoadUiRunnable(this, 0));
    }

    @Subscribe
    public void onEvent(EventId eventIdEvent) {
        // This handler removes its sticky event through EventBus.getDefault() rather than the
        // eventBus field and subscribes at the default priority.
        EventBus.getDefault().removeStickyEvent(eventIdEvent);
        runOnUiThread(new ActionRunnable(14, this, eventIdEvent));
    }

    @Subscribe(priority = 1)
    public void onEvent(TextHolder textHolder) {
        runOnUiThread(new JanusActionRunnable(3, this, textHolder));
    }

    @Subscribe
    public void onEvent(ConnectionErrorEvent connectionErrorEvent) {
        // Events can be posted from background threads, so the dialog and toolbar work is moved
        // onto the UI thread.
        runOnUiThread(this::showConnectionError);
    }

    /**
     * A failed connection ends any download in progress: the progress dialog closes and the
     * toolbar shows the offline state.
     */
    final void showConnectionError() {
        dismissProgress();
        // Runs the runnable directly instead of posting it, because the only caller shown here
        // already runs on the UI thread.
        new JanusLoadUiRunnable(this, 2).run();
    }
}
