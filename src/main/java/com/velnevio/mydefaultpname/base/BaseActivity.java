package com.velnevio.mydefaultpname.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import timber.log.Timber;

import app.image.ImageLoaderManager;
import app.dravoria.ActionBarConfig;
import app.dravoria.BaseActionBarType;
import app.model.ConfigHolder;
import app.scanner.ScanAction;
import app.session.DatabaseHelper;
import app.table.DefaultBannerController;
import app.util.AppHelper;
import events.TaskEvent;
import image.display.ImageCacheHelper;
import image.display.ImageCacheRegistry;
import logging.ScreenViewTask;
import app.net.protocol.EmptyParams;
import viewmodel.ViewModelFactory;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.ClearButtonTouchListener;
import com.velnevio.mydefaultpname.background.BackgroundServiceWorkManager;
import com.velnevio.mydefaultpname.banners.BannerDao;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

import java.util.Objects;

/**
 * Base class for the app's activities.
 * 
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

	
	/**
	 * The AppInfo
	 */
	private AppInfo appInfo;
	/**
	 * The ConfigInfo
	 */
	ConfigInfo configInfo;
	/**
	 * The SettingsInfo
	 */
	private SettingsInfo settingsInfo;
	/**
	 * The ConferenceInfo object containing all
	 * other info objects.
	 */
	Conference conference;
	/**
	 * The menu manager for AbstractActivities
	 */
	protected BaseActionBarType menuHelper;
	
	/**
	 * Class constructor----use {@link #onCreate(Bundle)}
	 * and {@link #setupViews()} to initialize your activity.
	 */
	public BaseActivity() {
		// Fields stay null here and are filled lazily by the getters, since application data is
		// read on first use rather than at construction.
		configInfo = null;
		settingsInfo = null;
		conference = null;
		// This calls getConference() during construction, so the lazy getters already run before
		// onCreate.
		menuHelper = new ActionBarConfig(2, getConference());
		contentView = null;
		permissionCallback = new EmptyParams();
		tileHelper = null;
	}
	
	/** Resets the conference by removing caches and conference-specific info */
	protected final void resetEventState() {
		// "-1" for both values marks no event as loaded.
		AppHelper.saveLoadedEvent("-1", "-1");
		EventScribeApplication.clearCaches();
	}
	
	/**
	 * Returns the AppInfo object. If necessary,
	 * creates a new one using the database.
	 * @return The AppInfo
	 */
	public final AppInfo getAppInfo() {
		if (appInfo == null) {
			appInfo = EventScribeApplication.getAppInfo();
		}
		return appInfo;
	}

	/** The image loader */
	public ImageLoaderManager analytics = null;
	
	/**
	 * Returns the ConferenceInfo for this activity
	 * @return The ConferenceInfo
	 */
	public final Conference getConference() {
		// Built once per activity and then reused; newConference() builds a fresh one without
		// replacing this cached instance.
		if (conference == null) {
			conference = new Conference(EventScribeApplication.getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
		}
		return conference;
	}
	
	/**
	 * Returns the ConfigInfo. If necessary,
	 * creates a new one using the database.
	 * @return The ConfigInfo
	 */
	public final ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			configInfo = EventScribeApplication.getConfigInfo();
		}
		return configInfo;
	}

	/**
	 * Creates a new Conference from the current application data.
	 * @return The new Conference
	 */
	protected final Conference newConference() {
		return new Conference(EventScribeApplication.getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
	}
	
	/**
	 * Returns the SettingsInfo. If necessary,
	 * creates a new one using the database.
	 * @return The SettingsInfo
	 */
	public final SettingsInfo getSettingsInfo() {
		if (settingsInfo == null) { 
			settingsInfo = EventScribeApplication.getSettingsInfo();
		}
		return settingsInfo;
	}

	/**
	 * Returns the ItemTracker for this activity, creating it if necessary.
	 * @return The ItemTracker
	 */
	public final ItemTracker getTileHelper() {
		// Created on first use and bound to the event id current at that moment; later event
		// changes do not rebuild it.
		if (tileHelper == null) {
			tileHelper = new ItemTracker(new ReportingClient(getApplicationContext(), 0), getConference().getEventId());
		}
		return tileHelper;
	}

	/**
	 * The banner data access
	 */
	private BannerDao bannerView = null;

	/**
	 * The controller for displaying Banners.
	 */
	private BannerImageLoader bannerHolder = new DefaultBannerController(11);
	
	/**
	 * Used to initialize the UI and set up listeners.
	 * This is called from {@link #onCreate(Bundle)}.
	 */
	protected abstract void setupViews();

	/** Hook for subclasses; does nothing by default */
	public void refreshContent() {}

	/**
	 * The database helper.
	 * This is defined in {@link #onCreate(Bundle)}.
	 */
	public DatabaseHelper imageLoader = null;
	/** The current permissions request callback */
	private ScanAction permissionCallback;
	
	/**
	 * Sets the Activity content view and binds views for Butterknife
	 * @param layoutResID  The layout resource
	 */
	protected final void setContentViewAndBind(int layoutResID) {
		setContentView(layoutResID);
		ButterKnife.bind(this);
	}
	
	public LifecycleOwner getLifecycleSource() {
		return null;
	}

	public ViewModelFactory getSavedStateOwner() { return null; }

	public ViewModelStoreOwner getViewModelSource() {
		return null;
	}
	
	/**
	 * Sets the search icon, and the clear icon when there is
	 * a query, on the search field
	 * @param query  SearchView
	 * @param s  query
	 */
	public final void setSearchIcons(EditText query, CharSequence s) {

		// Comparing a CharSequence to "" with equals only matches when the CharSequence is itself
		// a String.
		if (s == null || s.equals("")) {
			query.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null, null,
					null);
		} else {
			query.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null, ContextCompat.getDrawable(this,
							R.drawable.ic_close), null);
		}
		// The clear-button touch listener is only attached when there is text; once attached, it
		// stays on the field after the text is emptied.
		if (s != null && !s.equals("")) {
			query.setOnTouchListener(new ClearButtonTouchListener(query, 1));
		}
	}

	/**
	 * Shows a standard alert.
	 * @param title  The title of the alert
	 * @param text  The text to show
	 */
	public final void showAlert(String title, String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(title != null) {
			builder.setTitle(title);
		}
		if(text != null) {
			builder.setMessage(text);
		}
        builder.setPositiveButton(this.getString(R.string.button_ok), new SettingsDialogListener(this, 0));
		builder.show();
	}
	
	/**
	 * Shows a dialog if the camera is disabled,
	 * with a callback to change the permission.
	 */
	public final void showCameraDisabledDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.camera_disabled_title));
		alertDialog.setMessage(getString(R.string.camera_disabled_body));
		alertDialog.setCancelable(false);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new SettingsDialogListener(this, 1));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new SettingsDialogListener(this, 2));
		alertDialog.setIcon(android.R.drawable.ic_menu_camera);
		alertDialog.show();
	}

	/**
	 * Opens a new PopupActivity
	 * @param popupId  The popup ID
	 */
	public final void openPopup(String popupId) {
		Intent popup = PopupActivity.createIntent(
			this,
			null,
			popupId);
		startActivity(popup);
	}
	
	/**
	 * Receives error events from the event bus.
	 * @param error 
	 */
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(SubscriberExceptionEvent error) {
		Throwable throwable = error.throwable;
	}
	
	/**
	 * Runs {@link DatabaseErrorRunnable} on the UI thread.
	 */
	public final void refreshOnUi() {
		runOnUiThread(new DatabaseErrorRunnable(this));
	}

	/** Returns true if this app supports Scanning leads */
	public final boolean hasVelriVik() {
		return EventScribeApplication.getAccountDetails().getLeadJson() != null &&
				!EventScribeApplication.getAccountDetails().getLeadJson().isEmpty() &&
				getConfigInfo().getVelriVikMenu() != null &&
				!getConfigInfo().getVelriVikMenu().isEmpty() &&
				getConfigInfo().getVelriVik() != null;
	}

	/**
	 * The callback's kind doubles as the request code, so onRequestPermissionsResult can tell
	 * whether a result belongs to this callback.
	 */
	public final void requestPermissions(String[] permissions, ScanAction callback) {
		permissionCallback = callback;
		boolean askRequired = false;
		// One ungranted permission is enough to ask for the whole set again.
		for (String perm : permissions) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				askRequired = true;
				break;
			}
		}

		if (!askRequired) {
			// With every permission already granted, the callback runs at once and no system
			// dialog appears.
			callback.launch();
		} else {
			ActivityCompat.requestPermissions(this, permissions, callback.getKind());
		}
	}


	/**
	 * Sets the action bartext
	 * @param title  The CharSequence
	 */
	public final void setActionBarTitle(CharSequence title) {
		if (getSupportActionBar() != null) {

			// The title is parsed as HTML, so markup in it is rendered and characters like '<'
			// must be escaped.
			SpannableString s = new SpannableString(Html.fromHtml(title.toString()));
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
				s.setSpan(new ForegroundColorSpan(Color.parseColor(getConfigInfo().getNavFgColor())), 0, s.length(), 0);
			}
			getSupportActionBar().setTitle(s);
		}
	}

	/** Returns the title to display */
	protected String getToolbarTitle() {
		return menuHelper.getTitle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics = ImageCacheRegistry.getOrCreate(0);
		imageLoader = DatabaseHelper.getHelper(this);
		bannerView = new BannerDao(getApplicationContext());
		// A colour string that fails to parse throws IllegalArgumentException, which is caught and
		// logged so startup continues.
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			try {
				int upColor = Color.parseColor(getConfigInfo().getNavFgColor());
				// The system bars take the navigation background colour only when the foreground
				// colour is white.
				if (upColor == Color.WHITE && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
					window.setStatusBarColor(Color.parseColor(getConfigInfo().getNavBgColor()));
					window.setNavigationBarColor(Color.parseColor(getConfigInfo().getNavBgColor()));
				}
			} catch (IllegalArgumentException ignored) {
				Timber.d(ignored);
			}
		}
		// Registers on the event bus before setupViews so events posted during setup reach this
		// activity.
		EventBus.getDefault().register(this);
		setupViews();
	}

	/**
	 * Inflates the menu and tints its icons and titles.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (menuHelper.showsUpArrow()) {
			getMenuInflater().inflate(menuHelper.getMenuResId(), menu);
			int color = getColor(R.color.ios_actionbar_button);
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
				color = Color.parseColor(getConfigInfo().getNavFgColor());
			}
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				Drawable icon = item.getIcon();
				if (icon != null) {
					// mutate() keeps the tint from spreading to other users of the same drawable.
					icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
					item.setIcon(icon);
				}
				SpannableString title = new SpannableString(item.getTitle());
				title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
				item.setTitle(title);
			}
			menuHelper.prepareMenu(menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Unregisters from the event bus and releases the content view.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		contentView = null;
	}

	/** Hook for subclasses; does nothing by default */
	public void onDataChanged() {}

	/** Hook for subclasses that show a loading view; does nothing by default */
	public void hideLoading() {}

	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(ConfigHolder newConfig) {
		// A new config is accepted only for the same app event; configs for other events are
		// ignored.
		if (newConfig != null && newConfig.getConfig() != null && getConfigInfo() != null &&
				getConfigInfo().getAppEventID().equals(newConfig.getConfig().getAppEventID())) {
			configInfo = newConfig.getConfig();
			EventScribeApplication.setConfigInfo(newConfig.getConfig());
		}
	}
	
	/**
	 * Clears the image cache.
	 */
	@Override
	public void onLowMemory() {
		ImageCacheHelper.clearCache();
		super.onLowMemory();
	}
	
	/**
	 * Handles the selected items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (menuHelper.showsUpArrow()) {
			if (menuHelper.handleMenuItem(this, item)) {
				// After a handled item, any open navigation fragment is removed.
				if (getSupportFragmentManager().findFragmentByTag(FragmentType.NAVIGATION_FRAG.getName()) != null) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.remove(getSupportFragmentManager().findFragmentByTag(FragmentType.NAVIGATION_FRAG.getName()));
					ft.commit();
				}
				return true;
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Shows a custom toast with the given string
	 *
	 * @param toastType  The background color of the toast card
	 * @param typeStr    String explaining what happened
	 */
	public final void showToast(int toastType, String typeStr) {
		View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
		CardView toastClass = (CardView) layout.getRootView();
		toastClass.setCardBackgroundColor(toastType);
		TextView text = layout.findViewById(R.id.text);
		// Like the other colour reads, the configured colour is only used when it is set.
		int txtClr = text.getCurrentTextColor();
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
			txtClr = Color.parseColor(getConfigInfo().getNavFgColor());
		}
		text.setTextColor(txtClr);
		text.setText(typeStr);
		Toast ts = new Toast(this);
		// Centred horizontally and vertically, shifted 40 px down.
		ts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 40);
		ts.setDuration(Toast.LENGTH_SHORT);
		ts.setView(layout);
		ts.show();
	}

	/**
	 * Logs the time spent on this screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (EventScribeApplication.getAppInfo() != null) {
			// resumedAt is set in onResume, so the interval covers resume to pause.
			ScreenViewTask logTask = new ScreenViewTask(resumedAt, SystemClock.elapsedRealtime(),
				this, this.getClass().getSimpleName(), EventScribeApplication.getAppInfo().getEventID(), EventScribeApplication.getAppInfo().getClientID());
			// Logging runs on a plain thread to keep the main thread free.
			new Thread(logTask).start();
		}
	}

	/**
	 * Handles the photo result
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Photo results use request code 6.
		if (resultCode == Activity.RESULT_OK && requestCode == 6) {
			AppHelper.handlePhotoResult(this, requestCode, getConference(), data);
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
							   String[] permissions, int[] grantResults) {
		if (requestCode == permissionCallback.getKind()) {
			// An empty result array, such as from a cancelled request, counts as denied.
			boolean granted = grantResults.length >= 1;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			if (granted) {
				permissionCallback.launch();
			} else {
				permissionCallback.dismiss();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private ItemTracker tileHelper = null;

	@Override
	protected void onResume() {
		// The action bar is styled before super.onResume().
		if (getSupportActionBar() != null) {
			setActionBarTitle(getToolbarTitle());
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
			}
			Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
				Objects.requireNonNull(upArrow).setColorFilter(Color.parseColor(getConfigInfo().getNavFgColor()), PorterDuff.Mode.SRC_ATOP);
			} else {
				if (getAppInfo() != null) {
					Objects.requireNonNull(upArrow).setColorFilter(getAppInfo().getNavFgColor(), PorterDuff.Mode.SRC_ATOP);
				}
			}

			Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
			Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().show();
		}
		super.onResume();
		resumedAt = SystemClock.elapsedRealtime();
		// Loads the banner after every resume, not just on creation.
		bannerHolder.loadImage((ImageView) findViewById(R.id.banner));
	}

	/**
	 * Registers with the event bus if needed and schedules
	 * the background work for the current event.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// onStop unregisters, so this registers again when the activity returns; the check avoids
		// registering twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Schedules the background worker for the current event.
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getAppEventID())) {
			OneTimeWorkRequest backgroundWork = new OneTimeWorkRequest.Builder(BackgroundServiceWorkManager.class).setInputData(new Data.Builder()
					.putString("eventIdExtra", getConfigInfo().getAppEventID())
					.build()).build();
			// KEEP leaves any pending "BackgroundService" work in place instead of queueing more.
			WorkManagerImpl.getInstance(this.getApplicationContext()).enqueueUniqueWork("BackgroundService", ExistingWorkPolicy.KEEP, backgroundWork);
		}
	}

	/**
	 * Unregisters from the event bus.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(priority = 1)
	public void onEvent(TaskEvent taskEvent) {
		// Priority 1 plus cancelling delivery means this subscriber consumes the task event before
		// lower-priority subscribers see it.
		EventBus.getDefault().cancelEventDelivery(taskEvent);
		runOnUiThread(new TaskAnswerRunnable(this, taskEvent));
	}

	/**
	 * Clears the image cache when memory runs low.
	 *
	 * @param level The level of memory trimming.
	 */
	@Override
	public final void onTrimMemory(int level) {
		// Clears the image cache only for the two "running" trim levels.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW) {
			ImageCacheHelper.clearCache();
		}
		super.onTrimMemory(level);
	}

	private View contentView;

	@Override
	public void setContentView(int layoutResId) {
		// The layout is inflated with no parent, so its root layout params are not applied.
		View view = LayoutInflater.from(this).inflate(layoutResId, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentView = view;

		addNavContainer();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentView = view;

		addNavContainer();
	}

	final private void addNavContainer() {
		FrameLayout container = new FrameLayout(this);
		container.setId(R.id.navContainerId);

		// The nav container goes inside a ViewGroup root; otherwise it is placed in the window's
		// content frame.
		if (contentView instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) contentView;
			vg.addView(container);
		} else {
			ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
			if (vg != null) {
				vg.addView(container);
			}
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	protected final BannerDao getBannerView() {
		return bannerView;
	}

	/**
	 * Sets the BannerHolder for this Activity
	 * @param bh The banner to display
	 */
	protected final void setBannerView(BannerImageLoader bh) {
		bannerHolder = bh;
	}

	/**
	 * Used for tracking when the activity resumes.
	 */
	long resumedAt;

}
