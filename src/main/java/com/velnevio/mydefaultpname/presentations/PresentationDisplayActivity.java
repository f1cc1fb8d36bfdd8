/*
 * Shows the detail screen for one presentation, whose ID comes from the launching intent's
 * "presentationID" extra. onCreate loads the Presentation and fills the views once: colored
 * notices, badges, session and title, abstract (hidden until an embargo date), date and time,
 * room, credits, sponsors and presenter rows. It also starts PDF downloads in the background and
 * records a view report. onResume then updates the slide count and audio label, reloads the
 * schedule record into scheduleData, rebuilds both icon menus from it and may start the player
 * service. onCreate must run before onResume, because every step reads the presentation field. The
 * static helpers give other classes access to this activity's private state.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dravoria.ActionBarFactory;

import butterknife.BindView;

import callables.PresentationCallable;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.SecondaryMenuSelector;
import com.velnevio.mydefaultpname.badges.BadgeGridBuilder;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.feed.TearSheetFeedActivity;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorManager;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.navigation.MessageException;
import app.navigation.Navigation;

import app.concurrent.SharedExecutor;

import com.canhub.cropper.CropImage;

import app.schedule.ScheduleDao;

import garririx.PresentationDataSource;
import datasources.PresentationFetcher;

import events.StopRequestEvent;

import app.util.AppHelper;
import app.util.DateFormats;

import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.TimeZone;

import app.log.Logger;

import app.labels.LabelLookup;

import app.menu.MenuState;

import messaging.MessageEvent;

import app.scanner.StoragePermissionRequest;

import app.session.AppUserRepository;
import app.session.SessionState;

import app.view.ViewUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresentationDisplayActivity extends BaseActivity {
	/**
	 * Static, so one value covers every instance of this screen. populatePresenters shows a
	 * handout icon only while this is true.
	 */
	public static Boolean handoutsEnabled = true;

	/**
	 * Resets the flag that fetchPresentationData sets to true. presentation must already be loaded
	 * by onCreate, or this throws NullPointerException.
	 */
	public static void clearDownloadingFlag(PresentationDisplayActivity activity) {
		activity.presentation.setDownloadingData(false);
	}

	/**
	 * Does exactly what clearDownloadingFlag does. It is kept as a separate entry point for the
	 * failure path.
	 */
	public static void clearDownloadingFlagOnError(PresentationDisplayActivity activity) {
		activity.presentation.setDownloadingData(false);
	}

	/**
	 * Builds the secondary menu again (its MenuItemViewFactory calls this when a menu action
	 * changed what the menu shows).
	 */
	static void refreshSecondaryMenu(PresentationDisplayActivity activity) {
		// Uses the same condition as onResume, because setupSecondaryMenu splits the buttons
		// string and needs it to have text.
		if (AppHelper.hasText(activity.presentation.getButtons())) {
			activity.setupSecondaryMenu();
		}
	}

	@BindView(R.id.about_presentation)
	WebView about_presentation;
	@BindView(R.id.badge_holder_gl)
	GridLayout badgeHolder;
	@BindView(R.id.blue_label_tv)
	TextView blueLabelTv;
	@BindView(R.id.boostGarriRix)
	TextView boostGarriRix;
	@BindView(R.id.cmeCredit)
	TextView cmeCredit;
	@BindView(R.id.customPresFieldsWebView)
	WebView customPresFieldsWebView;
	/**
	 * Holds the versioned-slides subscription made at the end of onCreate, so onDestroy can
	 * dispose it. It stays null when versioned slides are off.
	 */
	private ConsumerSingleObserver slidesObserver;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.has_audio_text)
	TextView hasAudioText;
	@BindView(R.id.location)
	TextView location;
	@BindView(R.id.presenter_holder_ll)
	LinearLayout presenterHolder;
	@BindView(R.id.red_label_tv)
	TextView redLabelTv;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	/**
	 * The null initializers here and on the other menu views are replaced when
	 * setContentViewAndBind binds the layout in onCreate.
	 */
	@BindView(R.id.secondary_menu)
	RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_background_iv)
	ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons)
	LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.session_tv)
	TextView session;
	@BindView(R.id.slide_count)
	TextView slideCountDisplay;
	@BindView(R.id.sponsor_holder)
	RelativeLayout sponsorHolder;
	@BindView(R.id.sponsored_by)
	TextView sponsoredByLabel;
	@BindView(R.id.sponsors)
	LinearLayout sponsorsView;
	@BindView(R.id.tertiary_menu)
	RelativeLayout tertiaryMenuLayout = null;
	@BindView(R.id.tertiary_menu_background_iv)
	ImageView tertiaryMenuBackground;
	@BindView(R.id.tertiary_menu_icons)
	LinearLayout tertiaryMenuIconLayout = null;
	@BindView(R.id.img_slides)
	ImageView thumbnail;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.track_banner_tv)
	TextView track;
	@BindView(R.id.yellow_label_tv)
	TextView yellowLabelTv;
	/**
	 * Stays null until the end of onCreate. Both menu builders and the share option read it after
	 * that.
	 */
	private PresentationShareable presentationShareable;
	private BoostRoleChecker accountSettings;
	MessageException labels = null;
	private EventJson eventJson = null;
	private ImageConfig imageOptions;
	/**
	 * Filled in onCreate from PresenterDataStore. onResume counts its entries when the
	 * presentation is locked and the slide format is not "3".
	 */
	private ArrayList presenters = new ArrayList();
	PresentationLoader presentationManager = null;
	Presentation presentation = null;
	ScheduleData scheduleData = null;
	private SponsorManager sponsorManager = null;

	/**
	 * Builds the image options used for the thumbnail and the sponsor logos: cached in memory and
	 * on disk, and scaled exactly.
	 */
	public PresentationDisplayActivity() {
		ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder();
		imageConfigBuilder.setCacheInMemory(true);
		imageConfigBuilder.setCacheOnDisk(true);
		imageConfigBuilder.resetCache();
		imageConfigBuilder.setScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
		imageOptions = imageConfigBuilder.build();
		this.presentationShareable = null;
		this.accountSettings = null;
	}

	/**
	 * Gets the tertiary menu JSON for the current account role, checked against the boost
	 * presentation roles. If that JSON has text, it renders it into the tertiary views, with a
	 * MenuState that carries the presentation, schedule data and shareable. Otherwise it passes
	 * the layout to ViewUtils.setVisibility with 0. It runs on every onResume, after
	 * downloadSchedulePdf has refreshed scheduleData.
	 */
	private void setupTertiaryMenu() {
		String menuString = new SecondaryMenuSelector(this.getConfigInfo(), 1).getSecondaryMenuJson(EventScribeApplication.getAccountDetails().getRole(), this.getConfigInfo().getEventJson().getBoostSettings().getBoostPresentationRoles());
		if (AppHelper.hasText(menuString)) {
			MenuState menuCallbacks = new MenuState(this);
			menuCallbacks.setPresentation(this.presentation);
			menuCallbacks.setConference(this.getConference());
			menuCallbacks.setAccountDetails(EventScribeApplication.getAccountDetails());
			menuCallbacks.setShareable(this.presentationShareable);
			menuCallbacks.setScheduleData(this.scheduleData);
			menuCallbacks.setTile(this.getTileHelper());
			MenuViewBuilder menuViewBuilder = new MenuViewBuilder();
			menuViewBuilder.setActivity(this);
			menuViewBuilder.setImageLoader(this.analytics);
			menuViewBuilder.setConference(this.getConference());
			menuViewBuilder.setLabel(menuString);
			menuViewBuilder.setImageView(this.tertiaryMenuBackground);
			menuViewBuilder.setRelativeLayout(this.tertiaryMenuLayout);
			menuViewBuilder.setLinearLayout(this.tertiaryMenuIconLayout);
			menuViewBuilder.setCallbackHandler(menuCallbacks);
			menuViewBuilder.createRenderer().render();
			return;
		}
		ViewUtils.setVisibility(0, this.tertiaryMenuLayout);
	}

	/**
	 * Inflates one row per PresenterData into presenterHolder. map goes from presenter ID to
	 * SchedulePdf and is used only when slides are not versioned. canViewPrivatePresenters turns
	 * on VIP coloring. onCreate calls this once, so rows are not added twice.
	 */
	private void populatePresenters(List list, Map map, boolean canViewPrivatePresenters) {
		LayoutInflater layoutInflater = (LayoutInflater)this.getSystemService("layout_inflater");
		// set once any presenter row shows a photo; otherwise the empty photo slots are removed
		boolean hasPhoto = false;

		EventJson eventJson = this.getConfigInfo().getEventJson();
		// Each null step in this chain counts as "not suppressed", so role labels stay on by
		// default.
		boolean isSpeakerRoleSuppressed = eventJson != null && eventJson.getSettings() != null && eventJson.getSettings().isSpeakerRoleSuppressed();

		ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder();
		imageConfigBuilder.setCacheOnDisk(true);
		imageConfigBuilder.setCacheInMemory(true);
		// Match-parent width (-1) and wrap-content height (-2), with a 10 px margin above and
		// below each row.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		((LinearLayout.LayoutParams) layoutParams).setMargins(0, 10, 0, 10);
		ArrayList arrayList = new ArrayList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			PresenterData presenterData = (PresenterData)iterator.next();
			View view = layoutInflater.inflate(R.layout.presentation_presenter_row, null);
			view.setOnClickListener(new PresenterClickListener(this, presenterData));
			TextView textView = (TextView)view.findViewById(R.id.row_title_tv);
			// Passes the text size so the pronouns can be sized to match the name.
			textView.setText(AppHelper.buildNameWithPronouns(presenterData.getFulln(), presenterData.getPronouns(), textView.getTextSize()));
			if (AppHelper.hasText(presenterData.getOrg())) {
				TextView textView2 = (TextView)view.findViewById(R.id.row_subhead_tv);
				textView2.setVisibility(View.VISIBLE);
				textView2.setText(presenterData.getOrg());
			}
			RoundedImageView roundedImageView = (RoundedImageView)view.findViewById(R.id.row_icon_iv);
			if (AppHelper.hasText(presenterData.getPhoto())) {
				this.analytics.displayImageWithOptionsAndListener(roundedImageView, new ProgressImageListener(), imageConfigBuilder.build(), presenterData.getPhoto());
				hasPhoto = true;
			} else {
				roundedImageView.setVisibility(View.INVISIBLE);
				arrayList.add(roundedImageView);
			}
			// hasPhoto is true once any earlier row had a photo. So the border color depends on
			// all rows so far, while the name color depends only on this presenter's VIP flag.
			if (canViewPrivatePresenters && presenterData.isVip()) {
				int color = this.getResources().getColor(R.color.vip);
				textView.setTextColor(color);
				if (hasPhoto) {
					roundedImageView.setBorderColor(color);
				}
			}
			ImageView imageView = (ImageView)view.findViewById(R.id.presenter_handout_iv);
			// Handouts are looked up in the public Downloads directory. file2 stays null when
			// there is no handout, and the icon then stays hidden.
			File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			String string2 = "";
			File file2 = null;
			int number = 0;
			// Without versioned slides, a handout exists when map has an entry for this
			// presenter's ID. The file name comes from that SchedulePdf, and string2 stays empty.
			if (!this.getConfigInfo().hasVersionedSlides() && map.containsKey(presenterData.getId())) {
				file2 = new File(file, ((SchedulePdf)map.get(presenterData.getId())).getFilename());
			} else if (this.getConfigInfo().hasVersionedSlides() && this.presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid)) != null) {
				number = this.presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid)).getHandoutVersion();
				SlideSpeakerData slideSpeakerData = this.presentation.getPresentationData().getSlideSpeakerDataForSpeaker(Integer.parseInt(presenterData.hid));
				Objects.requireNonNull(slideSpeakerData);
				String string3 = slideSpeakerData.getHandoutPdfFileName();
				if (!string3.isEmpty() && number != 0) {
					file2 = new File(file, AppHelper.getFileNameFromUrl(this.presentation.getPDFUrl(presenterData.hid, number)));
					// the download url is only needed when the handout is not stored yet
					if (!file2.isFile()) {
						string2 = this.presentation.getPDFUrl(presenterData.hid, number) + string3;
					}
				}
			}
			// Hidden by default. It becomes visible only when handouts are on and a file was
			// resolved. The listener gets the version number and the download URL; the URL stays
			// empty if the file is already on disk.
			imageView.setVisibility(View.INVISIBLE);
			if (handoutsEnabled && file2 != null) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setOnClickListener(new HandoutClickListener(this, file2, string2, map, presenterData, number));
			}
			// Shows the role followed by a colon, for example "Chair:". It does nothing when the
			// event suppresses roles or the role is blank.
			if (!isSpeakerRoleSuppressed) {
				TextView textView3 = view.findViewById(R.id.role_tv);
				String role = presenterData.getRole();
				if (AppHelper.hasText(role)) {
					textView3.setText(role + ":");
					textView3.setVisibility(View.VISIBLE);
				}
			}
			this.presenterHolder.addView(view, layoutParams);
		}
		// Removes the empty photo slots only when no presenter had a photo. Otherwise they stay
		// INVISIBLE so the rows line up.
		if (!hasPhoto) {
			iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				ImageView imageView = (ImageView)iterator.next();
				imageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Marks the presentation as downloading, then runs PresentationFetcher for the harvester ID on
	 * the calling thread and returns its result. getStartUNIX must be numeric, or parseLong throws
	 * before the flag is set.
	 */
	public static Boolean fetchPresentationData(PresentationDisplayActivity presentationDisplayActivity) {
		long l = Long.parseLong(presentationDisplayActivity.presentation.getStartUNIX());
		long l2 = System.currentTimeMillis() / 1000L;
		presentationDisplayActivity.presentation.setDownloadingData(true);
		Conference conference = presentationDisplayActivity.getConference();
		String string = presentationDisplayActivity.presentation.getHarvesterId();
		return new PresentationFetcher(string, conference).download();
	}

	/**
	 * Replaces scheduleData with the first schedule row for this event and presentation; it may be
	 * null. setupSecondaryMenu and setupTertiaryMenu read it afterwards, so onResume calls this
	 * first.
	 */
	private void downloadSchedulePdf() {
		AppUserRepository scheduleDao = new ScheduleDao(this.getApplicationContext());
		SessionState sessionState = new SessionState();
		sessionState.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		sessionState.putLabel("schedulePresentationID", this.presentation.getId());
		this.scheduleData = (ScheduleData)scheduleDao.findFirst(sessionState);
		// The PDF is fetched only when a URL exists, the wifi-only setting allows it and the file
		// is not in Downloads yet. Storage permissions must also be granted. Mode 1 of
		// PdfDownloadTask2 is used here; onCreate uses mode 0 for the presentation PDF.
		if (this.scheduleData != null && AppHelper.hasText(this.scheduleData.getPdfUrl())) {
			SchedulePdf schedulePdf = new SchedulePdf(this.scheduleData.getPdfToken(), this.scheduleData.getPdfUrl());
			if (!this.getSettingsInfo().isWifiOnly() || app.util.SharedHelpers.isOnWifi(this.getApplicationContext())) {
				String fileName = schedulePdf.getFilename();
				File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				file = new File(file, fileName);
				if (!file.exists() && app.util.SharedHelpers.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.STORAGE_PERMISSIONS)) {
					SharedExecutor.INSTANCE.execute(new PdfDownloadTask2(this, file, 1));
				}
			}
		}
	}

	/**
	 * Static accessor so other classes can read the wifi-only download setting.
	 */
	static boolean isWifiOnlyDownload(PresentationDisplayActivity presentationDisplayActivity) {
		return presentationDisplayActivity.getSettingsInfo().isWifiOnly();
	}

	/**
	 * Splits the comma-separated button codes and overwrites slots 4 and 0 based on live data, so
	 * the buttons string needs at least five entries. For example, "1,2,3,4,5" with no slides
	 * becomes "1,2,3,4,52".
	 */
	private void setupSecondaryMenu() {
		new Presentation(null);
		String[] buttonArray = this.presentation.getButtons().split(",");
		MenuItemViewFactory menuItemViewFactory = new MenuItemViewFactory(this);
		// Slot 4 becomes "52" with no slides. With slides, it becomes "68" when the schedule's
		// pamsu value is true, and "67" otherwise.
		if (this.presentation.getSlidesCount(false) == 0) {
			buttonArray[4] = "52";
		} else if (this.scheduleData != null && AppHelper.isTrueValue(this.scheduleData.getPamsu())) {
			buttonArray[4] = "68";
		} else {
			buttonArray[4] = "67";
		}
		// Slot 0 is touched only when the updated slide count parses to more than 0. Non-numeric
		// text throws from parseInt.
		boolean showAudio = this.scheduleData != null && AppHelper.hasText(this.scheduleData.getPresentationSlideCountUpdated()) && Integer.parseInt(this.scheduleData.getPresentationSlideCountUpdated()) > 0;
		if (showAudio) {
			// Queries the notes rows for this event and presentation. With no rows, slot 0 becomes
			// "3". Otherwise it becomes "64" when MP3 segments are flagged, and "63" if not.
			SessionState sessionState = new SessionState();
			sessionState.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			sessionState.putLabel("notesPresentationID", this.presentation.getId());
			sessionState.putCode("notesText", "");
			PresentationDataSource presentationDataSource = new PresentationDataSource(this.getApplicationContext());
			List list = presentationDataSource.query(sessionState);
			if (list.size() == 0) {
				buttonArray[0] = "3";
			} else if (AppHelper.isTrueValue(this.scheduleData.getPresentationAudioMP3Segments())) {
				buttonArray[0] = "64";
			} else {
				buttonArray[0] = "63";
			}
		}
		MenuState menuCallbacks = new MenuState(this);
		menuCallbacks.setMenuConfig(menuItemViewFactory);
		menuCallbacks.setEventTask(new TeamMemberSessions(this.presentation, this.presentationManager, null, 0));
		menuCallbacks.setPresentation(this.presentation);
		menuCallbacks.setConference(this.getConference());
		menuCallbacks.setAccountDetails(EventScribeApplication.getAccountDetails());
		menuCallbacks.setShareable(this.presentationShareable);
		menuCallbacks.setScheduleData(this.scheduleData);
		menuCallbacks.setTile(this.getTileHelper());
		MenuViewBuilder menuViewBuilder = new MenuViewBuilder();
		menuViewBuilder.setActivity(this);
		menuViewBuilder.setImageLoader(this.analytics);
		menuViewBuilder.setConference(this.getConference());
		// The menu layout comes from the conference's presentation JSON. The items are the edited
		// button codes.
		menuViewBuilder.setLabel(this.getConference().getConfig().getPresentationJson());
		menuViewBuilder.setImageView(this.secondaryMenuBackground);
		menuViewBuilder.setRelativeLayout(this.secondaryMenuLayout);
		menuViewBuilder.setLinearLayout(this.secondaryMenuIconLayout);
		menuViewBuilder.setCallbackHandler(menuCallbacks);
		menuViewBuilder.setItems(new ArrayList<>(Arrays.asList(buttonArray)));
		menuViewBuilder.createRenderer().render();
	}

	@Override
	protected final void setupViews() {
		// Picks the action bar type for this screen. The banner is shown only when the config
		// turns on the presentation abstract banner.
		this.menuHelper = ActionBarFactory.create(14, this.getConference());
		if (this.getConfigInfo().showPresAbstractBanner()) {
			BannerViewBinder bannerViewBinder = new BannerViewBinder(this.getAppInfo(), this.getBannerView(), this.analytics, this.getTileHelper());
			this.setBannerView(bannerViewBinder.resolveBanner("Presentations"));
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// -1 is RESULT_OK. Only request code 7 is handled here. The cropped image URI is forwarded
		// to TearSheetFeedActivity with the default album, no camera launch and this
		// presentation's harvester ID.
		if (resultCode == -1 && requestCode == 7) {
			Uri uri = CropImage.getActivityResult(intent).getUri();
			if (uri != null) {
				String defaultAlbumName = AppHelper.defaultAlbumName;
				String string = uri.toString();
				Boolean bl = false;
				String string2 = this.presentation.getHarvesterId();
				Intent intent2 = new Intent(this, TearSheetFeedActivity.class);
				intent2.putExtra("PhotoUriExtra", string);
				intent2.putExtra("CHANNEL", defaultAlbumName);
				intent2.putExtra("SHOULDLAUNCHCAMERAEXTRA", bl);
				intent2.putExtra("presentationId", string2);
				this.startActivity(intent2);
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.presentationManager = new PresentationLoader(this.getApplicationContext(), this.getConference());
		this.sponsorManager = new SponsorManager(this.getApplicationContext());
		this.labels = new MessageException(this.getConfigInfo().getLabels());
		// Binds the views. Nothing above this line touches a bound view, and everything below may.
		this.setContentViewAndBind(R.layout.presentation_display);
		this.eventJson = this.getConfigInfo().getEventJson();
		this.hasAudioText.setVisibility(View.GONE);
		// Later code assumes this lookup returns a presentation. A missing or unknown ID makes the
		// next checks throw.
		this.presentation = this.presentationManager.getById(this.getIntent().getStringExtra("presentationID"));
		this.accountSettings = new BoostRoleChecker(EventScribeApplication.getAccountDetails().getRole(), this.getConfigInfo().getEventJson().getBoostSettings());
		// Downloads the presentation PDF in the background only when it exists, the user has
		// access and the wifi-only setting allows it. The file must also be missing from
		// Downloads, and storage permissions granted.
		if (this.presentation.hasPdf() && this.presentation.hasPdfAccess() && (!this.getSettingsInfo().isWifiOnly() || app.util.SharedHelpers.isOnWifi(this.getApplicationContext()))) {
			File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			file = new File(file, AppHelper.getFileNameFromUrl(this.presentation.getPDFUrl()));
			if (!file.exists() && app.util.SharedHelpers.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.STORAGE_PERMISSIONS)) {
				SharedExecutor.INSTANCE.execute(new PdfDownloadTask2(this, file, 0));
			}
		}
		this.getApplicationContext();
		Presentation viewedPresentation = this.presentation;
		// Sends a view report for this presentation as "PresentationViewsData".
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(viewedPresentation.getAppEventId());
		reportingData.setDataId(viewedPresentation.getId());
		reportingData.setDataType("PresentationViewsData");
		Navigation.sendReport(reportingData);
		// n is reused: first for the custom-field text size, then for the spacer margin, the
		// abstract text size and the sponsor padding.
		int n = 0;
		// stays 1 unless at least one custom field has a value
		int n3 = 1;
		if (AppHelper.hasText(this.getConfigInfo().getCustomPresFields()) && AppHelper.hasText(this.presentation.getCustomPresValues())) {
			// Names and values are separated by "@@@" and matched by position, and there must be
			// at least as many names as values. For example, names "Level@@@Format" with values
			// "Advanced@@@" give just "Level: Advanced", because split drops the trailing empty
			// value.
			String[] fieldNames = this.getConfigInfo().getCustomPresFields().split("@@@");
			String[] fieldValues = this.presentation.getCustomPresValues().split("@@@");
			if (fieldNames.length > 0 && fieldNames.length >= fieldValues.length) {
				boolean allEmpty = true;
				String string = "";
				StringBuilder stringBuilder = new StringBuilder();
				n3 = 0;
				while (n3 < fieldNames.length) {
					if (n3 < fieldValues.length && AppHelper.hasText(fieldValues[n3])) {
						stringBuilder.append(string);
						stringBuilder.append(fieldNames[n3]);
						stringBuilder.append(": ");
						stringBuilder.append(fieldValues[n3]);
						String string2 = "<br/>";
						allEmpty = false;
						string = string2;
					}
					++n3;
				}
				// n3 served as the loop index above. Here it goes back to being the hide flag.
				n3 = allEmpty ? 1 : 0;
				if (stringBuilder.length() > 0) {
					// islarge is tested first, so a device flagged as both large and xl gets 18.
					if (this.getResources().getBoolean(R.bool.islarge)) {
						n = 18;
					} else if (this.getResources().getBoolean(R.bool.isxl)) {
						n = 20;
					} else {
						n = 12;
					}
					app.util.UiHelpers.loadHtml(this.customPresFieldsWebView, stringBuilder.toString().trim(), n);
				} else {
					this.customPresFieldsWebView.setVisibility(View.GONE);
				}
			}
		}
		if (n3 != 0) {
			this.customPresFieldsWebView.setVisibility(View.GONE);
		}
		String string;
		PresentationData presentationData;
		RelativeLayout.LayoutParams presenterParams = (RelativeLayout.LayoutParams)this.presenterHolder.getLayoutParams();
		RelativeLayout.LayoutParams aboutParams = (RelativeLayout.LayoutParams)this.about_presentation.getLayoutParams();
		// The spacer becomes the top margin of whichever block sits lower.
		n = (int)this.getResources().getDimension(R.dimen.spacer);
		// Rule 3 is RelativeLayout.BELOW. Mode 1 places the abstract under the badges and the
		// presenters under the abstract. Mode 2, and any other value, places the presenters under
		// the badges and the abstract under the presenters.
		switch (this.getConfigInfo().getEventJson().getPresentationSettings().getAbstractDisplayMode()) {
		case 2: {
			aboutParams.topMargin = n;
			presenterParams.addRule(3, R.id.badge_holder_gl);
			aboutParams.addRule(3, R.id.presenter_holder_ll);
			break;
		}
		case 1: {
			presenterParams.topMargin = n;
			aboutParams.addRule(3, R.id.badge_holder_gl);
			presenterParams.addRule(3, R.id.about_presentation);
			break;
		}
		default: {
			aboutParams.topMargin = n;
			presenterParams.addRule(3, R.id.badge_holder_gl);
			aboutParams.addRule(3, R.id.presenter_holder_ll);
		}
		}
		// The thumbnail is shown only when the presentation has slides and the thumbnail URL is
		// valid.
		if (this.presentation.getPresentationData().hasSlides(this.getConference()) && URLUtil.isValidUrl(this.presentation.getThumbnailURL())) {
			ImageLoaderManager imageLoaderManager = this.analytics;
			ImageView imageView = this.thumbnail;
			String string2 = this.presentation.getThumbnailURL();
			imageLoaderManager.displayImageWithOptions(imageView, string2, this.imageOptions);
		} else {
			this.thumbnail.setVisibility(View.GONE);
		}
		if (AppHelper.hasText(this.presentation.getTrack())) {
			this.track.setText(this.presentation.getTrack());
			if (this.presentation.hasTrackBackgroundColor()) {
				// Color.parseColor throws IllegalArgumentException for a bad color string.
				// Catching it keeps the default color instead of failing the screen.
				try {
					this.track.setBackground(new ColorDrawable(Color.parseColor(this.presentation.getTrackBackgroundColor())));
				}
				catch (IllegalArgumentException ignored) {
				}
			}
			if (this.presentation.hasTrackForegroundColor()) {
				try {
					this.track.setTextColor(Color.parseColor(this.presentation.getTrackForegroundColor()));
				}
				catch (IllegalArgumentException ignored) {
				}
			}
		} else {
			this.track.setVisibility(View.GONE);
		}
		EventJson.GeneralSettings generalSettings = this.eventJson.getGeneralSettings();
		presentationData = this.presentation.getPresentationData();
		// Each colored notice is shown with links and the event's own colors only when it has
		// text. Otherwise it is removed.
		if (AppHelper.hasText(presentationData.getBlueText())) {
			this.blueLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this, this.blueLabelTv, presentationData.getBlueText(), generalSettings.getBlueMessageColorFG(), generalSettings.getBlueMessageColorBG());
		} else {
			this.blueLabelTv.setVisibility(View.GONE);
		}
		if (AppHelper.hasText(presentationData.getYellowText())) {
			this.yellowLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this, this.yellowLabelTv, presentationData.getYellowText(), generalSettings.getYellowMessageColorFG(), generalSettings.getYellowMessageColorBG());
		} else {
			this.yellowLabelTv.setVisibility(View.GONE);
		}
		if (AppHelper.hasText(presentationData.getRedText())) {
			this.redLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this, this.redLabelTv, presentationData.getRedText(), generalSettings.getRedMessageColorFG(), generalSettings.getRedMessageColorBG());
		} else {
			this.redLabelTv.setVisibility(View.GONE);
		}
		new BadgeGridBuilder(this, new Gson(), this.badgeHolder, this.analytics).parseBadges(this.presentation.getBadgeJson()).render();
		// The session line needs label 18, a session name other than the literal
		// "NoNoNoDataDataData", and a title that differs from the session name, ignoring case. If
		// the session is not in the database, the view is left as it is.
		if (AppHelper.hasText(this.labels.getLabel(18)) && !"NoNoNoDataDataData".equals(this.presentation.getSessionName()) && !this.presentation.getTitle().equalsIgnoreCase(this.presentation.getSessionName())) {
			SessionDao sessionDao = new SessionDao(this.getApplicationContext(), this.getConference());
			Session session = sessionDao.getSession(this.presentation.getSessionId());
			if (session != null) {
				NumberTitleFormatter numberTitleFormatter = new NumberTitleFormatter(this.getConfigInfo().getSessionNumberFormat());
				string = labels.getLabel(18) + ": " + numberTitleFormatter.format(session.getNumber(), this.presentation.getSessionName());
				Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(string, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
				app.util.UiHelpers.setStyledTextOrGone(this.session, this.presentation.getSessionName(), spanned);
			}
		} else {
			this.session.setVisibility(View.GONE);
		}
		// Formats the title with the presentation number, using the event's format and whether it
		// shows numbers at all.
		PresentationNumberFormat presentationNumberFormat = new PresentationNumberFormat(this.getConfigInfo().getPresNumberFormat(), this.getConfigInfo().hasPresentationNumbers());
		string = presentationNumberFormat.format(this.presentation.getNumber(), this.presentation.getTitle());
		this.title.setText(Html.fromHtml(string));
		// Internal notes are shown only to boost users, and only when the notes have text.
		if (this.accountSettings.isBoostAppUser() && AppHelper.hasText(this.presentation.getNotes())) {
			this.boostGarriRix.setVisibility(View.VISIBLE);
			this.boostGarriRix.setText(this.presentation.getNotes());
		} else {
			this.boostGarriRix.setVisibility(View.GONE);
		}
		if (this.accountSettings.isBoostAppUser()) {
			this.presentation.getPresentationData().getHasArs();
		}
		// The embargo date is parsed in EST with the shared date-time format. Any parse failure
		// leaves date null, which counts as no embargo.
		string = this.eventJson.getPresentationSettings().getPresentationEmbargoDate();
		Date date = null;
		try {
			DateFormat dateFormat = DateFormats.dateTimeFormat;
			dateFormat.setTimeZone(TimeZone.getTimeZone("EST"));
			date = dateFormat.parse(string);
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		// the abstract stays hidden until the embargo date has passed
		if (AppHelper.hasText(this.presentation.getAbstract()) && (date == null || new Date().after(date))) {
			// Large and xl devices get text size 24. Other devices get 12.
			if (this.getResources().getBoolean(R.bool.islarge) || this.getResources().getBoolean(R.bool.isxl)) {
				n = 24;
			} else {
				n = 12;
			}
			// A run of five "<br>&nbsp;" pairs is removed from the abstract. Shorter runs are
			// kept.
			app.util.UiHelpers.loadHtml(this.about_presentation, this.presentation.getAbstract().replace("<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;", ""), n);
		} else {
			this.about_presentation.setVisibility(View.GONE);
		}
		// When the event turns off date and time, both views are shrunk to zero size instead of
		// hidden. Otherwise the time shows either the length or the start and end times joined by
		// " - ".
		if (this.eventJson != null && this.eventJson.getPresentationSettings() != null && !this.eventJson.getPresentationSettings().showDateTime()) {
			ViewUtils.setZeroSize(this.time);
			ViewUtils.setZeroSize(this.date);
		} else {
			if (this.presentation.timeDisplay()) {
				this.date.setText(this.presentation.getDisplayDate());
				this.time.setText(this.presentation.getTimeLength());
			} else {
				this.date.setText(this.presentation.getDisplayDate());
				this.time.setText(this.presentation.getStartTime() + " - " + this.presentation.getEndTime());
			}
		}
		if (AppHelper.hasText(this.presentation.getRoom())) {
			this.location.setVisibility(View.VISIBLE);
			// Shows the room after label 6, such as "Room: 101".
			string = String.format("%s: %s", this.labels.getLabel(6), this.presentation.getRoom());
			this.location.setText(string);
		} else {
			this.location.setVisibility(View.GONE);
		}
		PresentationSettings presentationSettings = this.getConfigInfo().getEventJson().getPresentationSettings();
		// Credits appear only when CE hours have text and the setting is exactly "1". The color
		// string is parsed without a catch here.
		if (AppHelper.hasText(this.presentation.presentation.getCeHours()) && presentationSettings.getShowCreditsOnProfile().equals("1")) {
			this.cmeCredit.setVisibility(View.VISIBLE);
			this.cmeCredit.setTextColor(Color.parseColor(presentationSettings.getCeCreditColor()));
			Object[] objectArray = new Object[]{presentationSettings.getCeStartingText(), this.presentation.presentation.getCeHours(), presentationSettings.getCeEndingText()};
			String cmeText = String.format(this.getResources().getString(R.string.CME_Text), objectArray).trim();
			this.cmeCredit.setText(cmeText);
		} else {
			this.cmeCredit.setVisibility(View.GONE);
		}
		String harvesterId = this.presentation.getHarvesterId();
		SessionState sponsorQuery = new SessionState();
		sponsorQuery.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		sponsorQuery.putLabel("spPID", harvesterId);
		// Sponsors are matched by event ID and this presentation's harvester ID.
		List list = this.sponsorManager.getSponsors(sponsorQuery);
		// becomes 1 once a sponsor with a logo is found
		n3 = 0;
		if (list.size() != 0) {
			LabelLookup labelLookup = new MessageException(this.getConfigInfo().getLabels());
			this.sponsoredByLabel.setText(labelLookup.getLabel(46));
			this.sponsorHolder.setVisibility(View.VISIBLE);
			n = this.getResources().getDimensionPixelSize(R.dimen.double_spacer);
			ImageView imageView;
			Iterator<SponsorData> iterator = list.iterator();
			while (iterator.hasNext()) {
				SponsorData sponsorData = iterator.next();
				imageView = new ImageView(this);
				// Each logo gets wrap-content width and match-parent height, with double-spacer
				// padding on the left, top and bottom. A click listener is added only when the
				// sponsor has a URL.
				ActionBar.LayoutParams sponsorParams = new ActionBar.LayoutParams(-2, -1);
				if (n3 == 0 && AppHelper.hasText(sponsorData.getSpLogo())) {
					n3 = 1;
				}
				imageView.setLayoutParams(sponsorParams);
				imageView.setPadding(n, n, 0, n);
				imageView.setAdjustViewBounds(true);
				imageView.setCropToPadding(true);
				this.sponsorsView.addView(imageView);
				ImageLoaderManager imageLoader = this.analytics;
				String string3 = sponsorData.getSpLogo();
				ImageConfig imageConfig = this.imageOptions;
				imageLoader.displayImageWithOptions(imageView, string3, imageConfig);
				if (!AppHelper.hasText(sponsorData.getSpURL())) continue;
				imageView.setOnClickListener(new SponsorClickListener(sponsorData));
			}
		}
		// Passes the holder to ViewUtils.setVisibility with 0 when no sponsor had logo text. This
		// includes an empty sponsor list.
		if (n3 == 0) {
			ViewUtils.setVisibility(0, this.sponsorHolder);
		}
		// Posted so it runs after the layout pass above is done.
		this.scrollview.post(new ScrollPostRunnable(this));
		PresenterDataStore presenterDataStore = new PresenterDataStore(this, this.getConference());
		this.presenters = presenterDataStore.getPresenters(this.getApplicationContext(), this.imageLoader, EventScribeApplication.getAccountDetails(), this.presentation);
		PresentersWithPdf presentersWithPdf = presenterDataStore.getPresentersWithPdf(this.presentation.getId(), EventScribeApplication.getAccountDetails().getAccountClientID(), EventScribeApplication.getAccountDetails().getAppEventID());
		// With slide format 3 or higher, every presenter is listed. Otherwise only the presenters
		// from the PDF lookup are listed. Both cases use the same PDF map, and a non-numeric
		// format throws from parseInt.
		List presenterList = Integer.parseInt(this.getConfigInfo().getSlideFmt()) >= 3 ? presenterDataStore.getPresenters(this, this.imageLoader, EventScribeApplication.getAccountDetails(), this.presentation) : presentersWithPdf.getPresenterDataList();
		this.populatePresenters(presenterList, presentersWithPdf.getPdf(), this.accountSettings.isBoostSpeaker());
		this.presentationShareable = new PresentationShareable(this.presentation, presenterList, new PresentationNumberFormat(this.getConfigInfo().getPresNumberFormat(), this.getConfigInfo().hasPresentationNumbers()), this.getConfigInfo().suppressShareUrl());
		// Runs PresentationCallable in mode 3 on the IO scheduler and delivers the result on the
		// main thread. SlidesCallback mode 0 handles success and mode 1 handles errors.
		if (this.getConfigInfo().hasVersionedSlides()) {
			PresentationCallable presentationCallable = new PresentationCallable(this, 3);
			Single subscribedSingle = Single.fromCallable(presentationCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
			Scheduler mainScheduler = AndroidSchedulers.mainThread();
			Single observedSingle = subscribedSingle.observeOn(mainScheduler);
			SlidesCallback successCallback = new SlidesCallback(this, 0);
			SlidesCallback errorCallback = new SlidesCallback(this, 1);
			ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successCallback, errorCallback);
			observedSingle.subscribe(observer);
			this.slidesObserver = observer;
		}
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Disposing stops the slides callbacks from reaching this activity after it is destroyed.
		if (this.slidesObserver != null && !this.slidesObserver.isDisposed()) {
			this.slidesObserver.dispose();
		}
		// StopRequestEvent is posted only when the activity is really finishing, not when it is
		// recreated.
		if (this.isFinishing()) {
			EventBus.getDefault().post(new StopRequestEvent());
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		// The syncNotes item starts ManualSyncService as a foreground service. The share item uses
		// the shareable built in onCreate.
		if (menuItem.getItemId() == R.id.syncNotes) {
			Context context = this.getApplicationContext();
			Intent intent = new Intent(context, ManualSyncService.class);
			ContextCompat.startForegroundService(this, intent);
			return true;
		}
		if (menuItem.getItemId() == R.id.share) {
			Navigation.openShareable(this, this.presentationShareable);
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// The image cache is cleared every time the screen goes to the background.
		ImageCacheHelper.clearCache();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Any exception in these steps is logged, and every later step in this method is skipped.
		try {
			if (this.presentation.getSlidesCount(false) != 0 || this.presentation.getSlidesCount(true) != 0) {
				Iterator iterator;
				String string;
				String suffix;
				// Slide counts are read in two variants. The true variant is used when it is not
				// 0, and the false variant otherwise. For example, a true count of 1 shows "1
				// Slide" and downloads the true set for all speakers.
				int slidesCount = this.presentation.getSlidesCount(true);
				int n = this.presentation.getSlidesCount(false);
				// For an unlocked presentation with the right code, both format branches choose
				// the variant the same way.
				if (AppHelper.isPresentationUnlocked(this.presentation) && this.presentation.userHasCorrectUnlockCode()) {
					string = this.getConfigInfo().getSlideFmt();
					this.getConfigInfo();
					if (string.equals("3")) {
						if (slidesCount != 0) {
							suffix = slidesCount == 1 ? " Slide" : " Slides";
							this.slideCountDisplay.setText(slidesCount + suffix);
							this.presentation.downloadSlidesForAllSpeakers(true, this.presentation.getPresentationData().getSlideSpeakerData());
						} else {
							suffix = n == 1 ? " Slide" : " Slides";
							this.slideCountDisplay.setText(n + suffix);
							this.presentation.downloadSlidesForAllSpeakers(false, this.presentation.getPresentationData().getSlideSpeakerData());
						}
					} else if (slidesCount != 0) {
						suffix = slidesCount == 1 ? " Slide" : " Slides";
						this.slideCountDisplay.setText(slidesCount + suffix);
						this.presentation.downloadSlidesForAllSpeakers(true, this.presentation.getPresentationData().getSlideSpeakerData());
					} else {
						suffix = n == 1 ? " Slide" : " Slides";
						this.slideCountDisplay.setText(n + suffix);
						this.presentation.downloadSlidesForAllSpeakers(false, this.presentation.getPresentationData().getSlideSpeakerData());
					}
				} else {
					string = this.getConfigInfo().getSlideFmt();
					this.getConfigInfo();
					// For a locked presentation with format "3", the label counts the speakers
					// whose slide count is above 0. Other formats count the entries in presenters.
					if (string.equals("3")) {
						// counts the speakers that have slides
						List slideSpeakerData = this.presentation.getPresentationData().getSlideSpeakerData();
						Objects.requireNonNull(slideSpeakerData);
						iterator = slideSpeakerData.iterator();
						n = 0;
						while (iterator.hasNext()) {
							SlideSpeakerData slideSpeakerData1 = (SlideSpeakerData) iterator.next();
							if (slideSpeakerData1.getSlideCount() <= 0) continue;
							++n;
						}
						if (n > 0) {
							this.slideCountDisplay.setText(n + " Slides");
						} else {
							this.slideCountDisplay.setText(n + " Slide");
						}
					} else {
						iterator = this.presenters.iterator();
						n = 0;
						while(true) {
							if (!iterator.hasNext()) break;
							PresenterData presenterData = (PresenterData)iterator.next();
							++n;
						}
						if (n > 0) {
							this.slideCountDisplay.setText(n + " Slide");
						} else {
							this.slideCountDisplay.setText(n + " Slides");
						}
					}
				}
			} else {
				this.slideCountDisplay.setVisibility(View.GONE);
			}
			// The audio label appears when either audio variant exists.
			if (!this.presentation.hasAudio(false, this.presentation.getPresentationData()) && !this.presentation.hasAudio(true, this.presentation.getPresentationData())) {
				this.hasAudioText.setVisibility(View.GONE);
			} else {
				this.hasAudioText.setVisibility(View.VISIBLE);
			}
			// Refreshes the presentation and reloads scheduleData before the menus that read them
			// are rebuilt.
			this.presentationManager.refreshPresentation(this.presentation);
			this.downloadSchedulePdf();
			if (AppHelper.hasText(this.presentation.getButtons())) {
				this.setupSecondaryMenu();
			}
			this.setupTertiaryMenu();
			// Starts the player service with the presentation and event IDs whenever audio exists,
			// on every resume.
			if (this.presentation.hasAudio(true, this.presentation.getPresentationData()) || this.presentation.hasAudio(false, this.presentation.getPresentationData())) {
				Intent intent = new Intent(this, PresentationPlayerService.class);
				String string2 = this.presentation.getId();
				Intent intent2 = intent.putExtra("presentationIdExtra", string2);
				Conference conference = this.getConference();
				String string3 = conference.getEventId();
				intent2.putExtra("eventIdExtra", string3);
				ContextCompat.startForegroundService(this, intent);
			}
		}
		catch (Exception exception) {
			Logger.logError(exception);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		throw null;
	}

}
