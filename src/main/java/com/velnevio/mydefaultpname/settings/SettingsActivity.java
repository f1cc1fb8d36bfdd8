/*
 * Shows a settings screen as a sectioned recycler list and carries out what each row asks for.
 * filterItems builds the rows from the settingsOption intent extra, app configuration and account
 * details. onDataLoaded keeps that list in items and binds it to an adapter and section headers,
 * and onItemClick maps a tapped position back to that list and dispatches on the row's label text.
 * Taps open activities and dialogs, start a foreground download service, queue WorkManager jobs,
 * send a usage report or reset the scavenger hunt, and switch rows report through
 * SettingsToggleListener. EventBus handlers and dialog listeners pass numbered actions to
 * SettingsActionRunnable and SettingsDialogClickListener, and the static helpers at the end save
 * the calendar choice and refresh event data using the activity's fields.
 */
package com.velnevio.mydefaultpname.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.account.AccountReserved;
import com.velnevio.mydefaultpname.account.AccountReservedTwo;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.account.AccountManager;
import com.velnevio.mydefaultpname.actionbar.fragments.TaskCallbacks;
import com.velnevio.mydefaultpname.actionbar.fragments.TaskFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.MessageDialogFragment;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.reporting.ReportStatsQueue;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDataDao;

import app.access.AccessChecker;
import app.achievement.AchievementDao;
import app.decoration.HeaderDecoration;
import app.dravoria.ActionBarFactory;
import app.model.EndPosition;
import app.model.StartPosition;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import app.session.SessionState;
import app.calendar.CalendarOptionSaver;
import app.settingsrows.SettingsItem;
import app.settingsrows.SwitchBinder;
import app.settingsrows.ThumbnailBinder;
import app.settingsrows.TitleBinder;
import app.util.AppHelper;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends BaseRecyclerActivity<SettingsItem> implements TaskCallbacks
{
	/**
	 * Value 0 selects the full settings list in filterItems, and the "settingsOption" intent extra
	 * falls back to it when absent; any other value selects the shorter list.
	 */
	public static final int DEFAULT_SETTINGS_OPTION = 0;

    public int settingsOption = DEFAULT_SETTINGS_OPTION;
	AccountPrefs accountPrefs = null;
	/**
	 * Set by onDataLoaded to the same list the adapter shows, so onItemClick can look rows up by
	 * adapter position.
	 */
	List<SettingsItem> items = null;
	SettingsInfo settingsInfo = null;
	CalendarOptionSaver calendarOptionSaver = null;
	private RecyclerRowAdapter adapter = null;
	/**
	 * Looked up by the "asyncFragment" tag when the check-internet row is tapped and again when
	 * the test result is shown.
	 */
	private TaskFragment taskFragment = null;
	/**
	 * Switch rows remembered from the latest filterItems call; the non-default list only reassigns
	 * hdSlidesItem, and shareInfoItem is left unchanged when the account has no share flag.
	 */
	SettingsItem cellLargeFilesItem = null;
	SettingsItem hdSlidesItem = null;
	SettingsItem autoPlayItem = null;
	SettingsItem saveAudioItem = null;
	SettingsItem shareInfoItem = null;
	MessageDialogFragment messageDialog = null;

	private ImageConfig imageConfig;
	{
		// Row icons are kept in the memory cache and the view is cleared before each load.
		ImageConfigBuilder configBuilder = new ImageConfigBuilder();
		configBuilder.setCacheInMemory(true);
		configBuilder.resetCache();
		imageConfig = configBuilder.build();
	}
	/**
	 * Shared by the connection test methods: startConnectionTest resets it, checkNetworkConnection
	 * sets it and showConnectionTestResult reads it, so the result is only meaningful when they
	 * run in that order.
	 */
	private boolean networkTestPassed = false;
	private HeaderDecoration headerDecoration = null;

	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		settingsOption = getIntent().getIntExtra("settingsOption", DEFAULT_SETTINGS_OPTION);
		// This SettingsInfo object is the one the calendar and menu handlers later change and
		// save.
		settingsInfo = AppHelper.getSettingsInfo(this);
		if(settingsOption == DEFAULT_SETTINGS_OPTION)
		{
			new MessageException(getConfigInfo().getHamburgerLabels());
		}

		super.onCreate(savedInstanceState);

		accountPrefs = new AccountPrefs(this);
		calendarOptionSaver = new CalendarOptionSaver(this);

		setAdapter(new LinearLayoutManager(this));
		headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), 0, -1, false);
		// Section headers are drawn by this decoration; onDataLoaded gives it its sections once
		// the rows are known.
		getRecyclerView().addItemDecoration(headerDecoration);

    }//onCreate

	@Override
	public List<SettingsItem> filterItems(CharSequence constraint)
	{
		List<SettingsItem> items1;

		// Default option: support rows first, then download and upload rows gated by configuration
		// and device, then app rows, with user rows last; rows appear in the order they are added.
		if(settingsOption == DEFAULT_SETTINGS_OPTION)
		{
			items1 = new ArrayList<>();

			// onItemClick dispatches on the label string, not the variable name, so this row sends
			// the usage report and the next one opens the support email.
			SettingsItem emailTechSupport = new SettingsItem(
					"Technical Support", 
					getString(R.string.send_app_usage), 
					R.drawable.gemiconupdatedata);
			SettingsItem emailUsage = new SettingsItem("Technical Support", getString(R.string.email_tech_support), R.drawable.gemiconemail);
			SettingsItem checkConnection = new SettingsItem("Technical Support", getString(R.string.check_internet), R.drawable.gemiconupdatedata);
			items1.add(emailTechSupport);
			items1.add(emailUsage);
			items1.add(checkConnection);

            SettingsItem downloadAndUpload = new SettingsItem("Download/Upload Properties",
					getString(R.string.manage_content), R.drawable.gemiconstoreddata);
			items1.add(downloadAndUpload);

            // The switch starts on only when settings exist and are not Wi-Fi-only, so a null
            // SettingsInfo shows it off.
            SettingsItem autodownloadLargeFiles = new SettingsItem(
                    "Download/Upload Properties",
                    getString(R.string.use_cell_large_files),
                    R.drawable.gemicondownload,
                    getSettingsInfo() != null && !getSettingsInfo().isWifiOnly(),
                    new SettingsToggleListener(this, 6));
            cellLargeFilesItem = autodownloadLargeFiles;

			// Audio switches read AccountDetails and fall back to off when no account is loaded;
			// each toggle row gets its own listener number: 3 here, 4 for autoplay, 5 for HD
			// slides, 6 for cellular and 2 for sharing.
			SettingsItem saveAudio = new SettingsItem(
					"Download/Upload Properties",
					getString(R.string.save_audio_files),
					R.drawable.gemiconstoreddata,
					EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().isSaveAudioFiles(),
                    new SettingsToggleListener(this, 3));
			saveAudioItem = saveAudio;

			SettingsItem autoPlay = new SettingsItem(
					"Download/Upload Properties",
					getString(R.string.autoplay_premium_content),
					R.drawable.gemiconmanualsynch,
                    EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().isAutoPlayAudio(),
					new SettingsToggleListener(this, 4));
			autoPlayItem = autoPlay;

			SettingsItem hdSlides = new SettingsItem(
					"Download/Upload Properties",
					getString(R.string.download_hd_slides),
					R.drawable.gemiconretina,
					getSettingsInfo() != null && getSettingsInfo().isRetinaSlidesWhenAvailable(),
					new SettingsToggleListener(this, 5));
			hdSlidesItem = hdSlides;

			// The calendar and reset rows are built here but only added when their conditions
			// below hold.
			SettingsItem saveCal = new SettingsItem("Download/Upload Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);

            SettingsItem resetHunt = new SettingsItem("Download/Upload Properties", getString(R.string.reset_scavenger_hunt), R.drawable.gemicondownload);
			if(getConfigInfo().suppressCalSync() == false)
			{
				items1.add(saveCal);
			}

			// The cellular download switch is offered only on devices with telephony.
			if(AppHelper.hasTelephony() == true)
			{
				items1.add(cellLargeFilesItem);
			}
			// HD slides need both slide downloads enabled and presentations present; the poster
			// size row below likewise needs posters and poster images.
			if((AppHelper.isTrueValue(getConfigInfo().getSlideDownloads()) && getConfigInfo().hasPresentations()) == true)
			{
				items1.add(hdSlidesItem);
			}
			if((EventScribeApplication.getConfigInfo().hasPosters() && AppHelper.isTrueValue(EventScribeApplication.getConfigInfo().getShowPosterImages())) == true)
			{
				SettingsItem mediumMediaQuality = new SettingsItem("Download/Upload Properties", getString(R.string.poster_size), R.drawable.gemiconpostersize);

				items1.add(mediumMediaQuality);
			}
			// Save-audio and autoplay are added together whenever either general audio or poster
			// audio is enabled.
			if(getConfigInfo().showAudio() == true || AppHelper.isTrueValue(getConfigInfo().getPosterAudio()) == true)
			{
				items1.add(saveAudioItem);
				items1.add(autoPlayItem);
			}

			// The reset row appears only when the account key matches one of two fixed keys,
			// compared without regard to case.
			if(EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("PPPP1111") ||
                    EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("VVVV1111"))
			{
				items1.add(resetHunt);
			}

			SettingsItem rateApp = new SettingsItem("App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			items1.add(rateApp);

			// Shows a fixed build label inserted into the build_number format string.
			SettingsItem buildNumber = new SettingsItem("App Properties", String.format(getString(R.string.build_number), "GM-08-02-2024"), R.drawable.gemiconinfo);
			items1.add(buildNumber);

			SettingsItem saveEmail = new SettingsItem("User Properties", EventScribeApplication.getAccountDetails().getAccountEmail(), R.drawable.gemiconemail);

			// The share switch is built only when the account has a share flag; it starts on only
			// for the flag "1", so any other value shows it off.
			if(EventScribeApplication.getAccountDetails().getAccountShareFlag() != null)
			{
				shareInfoItem = new SettingsItem("User Properties",
                        getString(R.string.share_my_info_settings_label), R.drawable.gemiconsocial,
                        EventScribeApplication.getAccountDetails().getAccountShareFlag().equals("1"),
                        new SettingsToggleListener(this, 2));
			}

			SettingsItem updateRegistration =
					new SettingsItem("User Properties", getString(R.string.update_my_registration), R.drawable.gemiconsocial);

			SettingsItem toggleEditInfo = new SettingsItem("User Properties", getString(R.string.edit_my_info_settings_label), R.drawable.gemiconsocial);

			SettingsItem unlinkAccount = new SettingsItem("User Properties", getString(R.string.unlink_current_account), R.drawable.gemiconmanualsynch);

			// Registration update is offered only when the event's account-creation style flag is
			// true.
			if(AppHelper.isTrueValue(getAppInfo().getEventCreateAccStyle()) == true)
			{
				items1.add(updateRegistration);
			}

			// Share and edit rows need app users enabled and an account holding one of the
			// configured access levels.
			if(getConfigInfo().hasAppUsers() == true && EventScribeApplication.getAccountDetails().hasAppUserAccess(getConfigInfo().getAppUserAccessLevels()) == true)
			{
				// Repeats the null check so the share row is never added when shareInfoItem was
				// not rebuilt for this account.
				if(EventScribeApplication.getAccountDetails().getAccountShareFlag() != null)
				{
					items1.add(shareInfoItem);
				}
				items1.add(toggleEditInfo);
			}

			// Email and unlink rows always close the default list.
			items1.add(saveEmail);
			items1.add(unlinkAccount);
		}
		else
        {
            // Shorter list for any non-default option; this row carries the rate_app label, so a
            // tap opens the store page.
            SettingsItem emailTechSupport = new SettingsItem(
                    "App Properties",
                    this.getString(R.string.rate_app),
                    R.drawable.gemiconrate);

            SettingsItem aboutApp = new SettingsItem("App Properties", getString(R.string.about_the_app), R.drawable.gemiconabout);

			SettingsItem hdSlides = new SettingsItem(
					"Download/Upload Properties",
					getString(R.string.download_hd_slides),
					R.drawable.gemiconretina,
					settingsInfo.isRetinaSlidesWhenAvailable(),
					new SettingsToggleListener(this, 5));
			hdSlidesItem = hdSlides;

			SettingsItem updateEventList = new SettingsItem("Download/Upload Properties",
                    getString(R.string.update_event_list), R.drawable.gemicondownload);
            SettingsItem saveCal = new SettingsItem("User Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);
            SettingsItem containerOption;
            // The label follows the container testing flag, and the use_alternate_menu and
            // use_normal_menu branches in onItemClick set the flag the other way, so each tap
            // toggles it.
            if(settingsInfo.isContainerJsonTesting())
            {

                containerOption = new SettingsItem(
                        "User Properties",
                        getString(R.string.use_normal_menu),
                        R.drawable.gemmoreinfo);
            }
            else
            {
                containerOption = new SettingsItem(
                        "User Properties",
                        getString(R.string.use_alternate_menu),
                        R.drawable.gemiconabout);
            }
			// Fixed order: HD slides, update event list, calendar, menu switch, rate, about.
			items1 = new ArrayList<>();
			items1.add(hdSlidesItem);
			items1.add(updateEventList);
            items1.add(saveCal);
            items1.add(containerOption);

            items1.add(emailTechSupport);
			items1.add(aboutApp);
		}
		return items1;
	}

	@Override
	public void onDataLoaded(List<SettingsItem> data)
	{
		// Kept for onItemClick, which indexes it by the clicked position.
		items = data;

		TitleBinder titleBinder = new TitleBinder();
		ThumbnailBinder thumbnailBinder = new ThumbnailBinder(
				analytics, imageConfig);
		SwitchBinder switchBinder = new SwitchBinder();
		AdapterBuilder builder = new AdapterBuilder();
		adapter = builder
				.setItems(data)
				.setTitleBinder(titleBinder)
				.setItemClickListener(this)
				.setLayoutRes(R.layout.settings_recycler_row)
				.setThumbnailBinder(thumbnailBinder)
				.setSwitchBinder(switchBinder)
				.build(this);


		// Sections are built from the same list given to the adapter, so header positions line up
		// with the rows.
		headerDecoration.setSections(new AccessChecker(7, data,
				new SettingsValueFunction()).buildSections());

		getRecyclerView().setAdapter(adapter);

	}

	/**
	 * Handles a tap on a settings row by matching its label.
	 */
	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// Rows are told apart by label text compared with string resources, so a label must match
		// the resource checked here; the first matching branch wins and an unmatched label does
		// nothing.
		SettingsItem item = items.get(position);

		if(item.label.equals(getString(R.string.update_event_list)))
		{
			// The event list download runs in a foreground service started from the application
			// context, while a message dialog kept in messageDialog shows progress.
			Intent updateList = new Intent(EventScribeApplication.getInstance(), ContainerDownloadService.class);
			ContextCompat.startForegroundService(EventScribeApplication.getInstance(), updateList);
			messageDialog = MessageDialogFragment.newInstance(getString(R.string.downloading));
			messageDialog.show(getSupportFragmentManager(), "dialog");
		}
		else if(item.label.equals(getString(R.string.use_alternate_menu)))
		{

			// The flag is saved before restarting at ContainerLoadActivity; CLEAR_TOP with
			// NEW_TASK brings an existing instance forward and closes activities above it.
			settingsInfo.setContainerJsonTesting(true);
			calendarOptionSaver.save(settingsInfo);
			Intent launchIntent = new Intent(SettingsActivity.this, ContainerLoadActivity.class);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
		}
		else if(item.label.equals(getString(R.string.use_normal_menu)))
		{
			settingsInfo.setContainerJsonTesting(false);
			calendarOptionSaver.save(settingsInfo);
			Intent launchIntent = new Intent(SettingsActivity.this, ContainerLoadActivity.class);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
		}
		else if(item.label.equals(getString(R.string.rate_app)))
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Only a manufacturer of exactly "Amazon" gets the Amazon store page; all others
				// use the market: scheme with the package name. Any failure to start, such as no
				// app handling the link, lands in the catch and shows a popup.
				if("Amazon".equals(Build.MANUFACTURER))
				{
					i.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
				}
				else
				{
					i.setData(Uri.parse("market://details?id=" + getPackageName()));
				}
				startActivity(i);
			}
			catch(Exception e)
			{
				AppHelper.showPopup(this, "Android Market Error", getResources().getString(R.string.market_error));
			}
		}
		else if(item.label.equals(getString(R.string.save_favs_calendar)))
		{

			// The order matches the stored calendar option: 0 no save, 1 save, 2 save and alert;
			// the stored value preselects the item and listener number 0 routes the choice.
			final CharSequence[] options = {getString(R.string.no_save), getString(R.string.save), getString(R.string.save_and_alert)};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.save_favs_calendar));
			builder.setSingleChoiceItems(options, settingsInfo.getCalendarFavsOption(), new SettingsDialogClickListener(this, 0));
			builder.show();

		}
		else if(item.label.equals(getString(R.string.about_the_app)))
		{

			Intent aboutApp = new Intent(this, AboutAppActivity.class);
			startActivity(aboutApp);

		}
		else if(item.label.equals(getString(R.string.licenses)))
		{

			Intent pdfIntent = new Intent(this, MenuActivity.class);
			pdfIntent.putExtra("menuId", 15);
			startActivity(pdfIntent);

		}
		else if(item.label.equals(getString(R.string.edit_my_info_settings_label)))
		{
			Navigation.openAttendeeProfile(
					SettingsActivity.this,
					true);
		}
		else if(item.label.equals(getString(R.string.unlink_current_account)))
		{
			String eventId = EventScribeApplication.getAccountDetails().getAppEventID();
			Intent logoutPopup = new Intent(SettingsActivity.this, LogoutPopupActivity.class);
			logoutPopup.putExtra("eventId", eventId);
			startActivity(logoutPopup);
		}
		else if(item.label.equals(getString(R.string.send_app_usage)))
		{
            // The toast appears at once; the outcome is reported later through the two messages
            // passed to Navigation.startSync.
            Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();

            AccountDetails ad = EventScribeApplication.getAccountDetails();

            SyncData syncData = new SyncData();
            syncData.setAppClientID(ad.getAppClientID());
            syncData.setAppEventID(ad.getAppEventID());
            syncData.setDataId("No ID for Reporting Data");
            syncData.setDataType("ReportingData");
            DatabaseHelper sh = DatabaseHelper.getHelper(EventScribeApplication.getInstance());

			ReportStatsQueue rsh = new ReportStatsQueue(
					ad, sh);

			// The post data is 25 fields joined by "@@@" and read by position, so adding, removing
			// or reordering any add call shifts every later field.
			List<String> reportData = new ArrayList<String>();
			// event and user info
            reportData.add(ad.getAccountEventID());
            reportData.add(ad.getAccountClientID());
            reportData.add(ad.getAccountID());
            reportData.add(ad.getAccountFirstName());
            reportData.add(ad.getAccountLastName());
            reportData.add(ad.getAccountEmail());

            AppUserRepository ad2 = new ReportingClient(EventScribeApplication.getInstance(), 0);
			SessionState recentState = new SessionState();
			recentState.setPosition(100);
			recentState.setPageToken("id DESC");

			// Query results become one field joined by <br/>, and any "@@@" inside them becomes a
			// space so it cannot be read as a field separator.
			reportData.add(TextUtils.join("<br/>", ad2.query(recentState)).replace("@@@", " "));
			reportData.add(rsh.getPresentationViewCount() + "");
			reportData.add(rsh.getBookmarkCount() + "");
			reportData.add(rsh.getNotesCount() + "");
			// "-1" here and the empty string further down fill fixed slots in the record.
			reportData.add("-1");
			reportData.add(Build.VERSION.RELEASE + "");
			reportData.add(rsh.getAppVersion() + "");
			reportData.add("Android");
			// "1" when the device reports no phone radio, "2" for any phone type.
			reportData.add(((TelephonyManager)EventScribeApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == (TelephonyManager.PHONE_TYPE_NONE) ? "1" : "2");
			reportData.add(Build.MANUFACTURER);
			reportData.add(rsh.getDeviceModel() + "");
			reportData.add(Build.VERSION.SDK_INT + "");
			reportData.add(rsh.getSlideViewCount() + "");
			reportData.add(rsh.getAudioCount() + "");
			PosterRepository prh = new PosterRepository(EventScribeApplication.getInstance());
			HashMap<String,Object> posterData =rsh.buildEventQuery();
			// The bookmarked filter is added to this query only; the viewed count below calls
			// buildEventQuery again rather than reusing posterData.
			posterData.put("bookmarked","1");
			reportData.add(prh.findPosters(posterData).size() + "");
			reportData.add(new PosterRepository(EventScribeApplication.getInstance()).findViewedPosters(rsh.buildEventQuery()).size() + "");
			reportData.add(rsh.getExhibitorViewCount() + "");
			reportData.add("");
			reportData.add(rsh.getSurveyCount() + "");
			syncData.setPostData(TextUtils.join("@@@", reportData));
            Navigation.startSync(getApplicationContext(), syncData, "Usage Data has been sent",
					"Usage Data could not be sent at this time.");
		}
		else if(item.label.equals(getString(R.string.email_tech_support)))
		{
			String subjectLine = "Tech Support Email - " + getString(R.string.app_name_short);
			String emailBody = "<br/><br/><br/><br/><br/>Name: %s %s <br/>Account ID: %s <br/>Client ID: %s <br/>Event ID: %s <br/>Event Name: %s";
			String[] sendTo = new String[]{"support@helpdesk.example"};
			// The body leaves blank lines for the user's message, then fills six placeholders in
			// order: first and last name, account ID, client ID, event ID and event name.
			AppHelper.sendTextEmail(SettingsActivity.this, subjectLine, String.format(emailBody, EventScribeApplication.getAccountDetails().getAccountFirstName(), EventScribeApplication.getAccountDetails().getAccountLastName(), EventScribeApplication.getAccountDetails().getAccountID(), EventScribeApplication.getAccountDetails().getAppClientID(), EventScribeApplication.getAccountDetails().getAppEventID(), getConference().getApp().getEventName()), sendTo);
		}
		else if(item.label.equals(getString(R.string.check_internet)))
		{
			FragmentManager fm = getSupportFragmentManager();
			// Reuses a test fragment already added under "asyncFragment", so repeated taps while a
			// test is pending do not start a second one; showConnectionTestResult removes it when
			// done.
			taskFragment = (TaskFragment) fm.findFragmentByTag("asyncFragment");

			if (taskFragment == null) {
				taskFragment = new TaskFragment();
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(taskFragment, "asyncFragment");
				ft.commit();
			}

		}
		else if(item.label.equals(getString(R.string.update_my_registration)))
		{
			Intent upReg = new Intent(SettingsActivity.this, BasicProfileActivity.class);
			upReg.putExtra("justFinish", true);
			startActivity(upReg);
		}
		else if(item.label.equals(getString(R.string.manage_content)))
		{
			String eventId = getConference().getEventId();
			Intent searchContent = new Intent(SettingsActivity.this, SearchContentActivity.class);
			searchContent.putExtra("eventIdExtra", eventId);
			startActivity(searchContent);
		}
		else if(item.label.equals(getString(R.string.reset_scavenger_hunt)))
		{
			// Each task of the current event is marked unscanned and saved, and its achievement,
			// when present, is deleted; an event with no tasks only shows the toast.
			AchievementDao ad = new AchievementDao(
					getApplicationContext()
			);
			TaskDataDao tdd = new TaskDataDao(
					getApplicationContext()
			);
			SessionState taskState = new SessionState();
			taskState.putLabel("appEventID", getConference().getEventId());
			List<TaskData> taskDataList = tdd.query(taskState);
			for(TaskData td : taskDataList)
			{
				td.setScanned("0");
				tdd.save(td);
				if(td.getAchievement() != null)
				{
					ad.delete(td.getAchievement());
				}

			}
			AppHelper.showToast(this, getString(R.string.scavenger_hunt_has_reset));
		}
		else if(item.label.equals(getString(R.string.poster_size)))
		{
			// Stored poster quality picks the preselected choice: "1600" gives 0 (medium), "2400"
			// gives 1 (large), "3200" gives 2 (jumbo), and any other or null value stays at 0.
			final CharSequence[] options = {getString(R.string.medium), getString(R.string.large), getString(R.string.jumbo)};
			String ACCOUNT_QUALITY = "1600";
			ACCOUNT_QUALITY = EventScribeApplication.getAccountDetails().getPosterQuality();
			int qualityNum = 0;

			if("1600".equals(ACCOUNT_QUALITY))
			{
				qualityNum = 0;
			}
			else if("2400".equals(ACCOUNT_QUALITY))
			{
				qualityNum = 1;
			}
			else if("3200".equals(ACCOUNT_QUALITY))
			{
				qualityNum = 2;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.poster_size));
			builder.setSingleChoiceItems(options, qualityNum, new SettingsDialogClickListener(this, 1));
			builder.show();

		}
		else if(EventScribeApplication.getAccountDetails() != null && item.label.equals(EventScribeApplication.getAccountDetails().getAccountKey()))
		{
			// A tap on a row whose label equals the account key shows a dialog that cannot be
			// dismissed and queues an account update carrying the account's client, event and
			// account IDs.
			messageDialog = MessageDialogFragment
					.newInstance(getString(R.string.updating_account));
			messageDialog.show(getSupportFragmentManager(), "dialog");
			messageDialog.setCancelable(false);

			OneTimeWorkRequest updateRequest = new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class)
					.setInputData(new Data.Builder().putString("accountClientID", EventScribeApplication.getAccountDetails().getAccountClientID()).putString("accountEventID", EventScribeApplication.getAccountDetails().getAccountEventID()).putString("accountID", EventScribeApplication.getAccountDetails().getAccountID()).build()).build();

			// Unique work named AccountUpdater with APPEND means a second tap while an update is
			// queued adds another run after it instead of replacing it.
			WorkManager.getInstance(this).enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.APPEND, updateRequest);
		}

	}

        @Subscribe(priority=1)
        public void onEvent(AccountReserved ae)
        {
            // EventBus delivers on the posting thread by default, so the action moves to the UI
            // thread; 1 here and 0 below pick which SettingsActionRunnable action runs.
            runOnUiThread(new SettingsActionRunnable(this, 1));
        }

        @Subscribe(priority=1)
        public void onEvent(AccountReservedTwo ae)
        {
            runOnUiThread(new SettingsActionRunnable(this, 0));
        }

        @Override
        protected String getToolbarTitle() {
            return "Settings";
        }

        /**
         * Marks the test as not passed until checkNetworkConnection runs, so a result shown early
         * reads as failed.
         */
        public void startConnectionTest()
        {
            networkTestPassed = false;
            Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
        }

        public void checkNetworkConnection()
        {
            networkTestPassed = AppHelper.isOnline(getApplicationContext());
        }

        /**
         * The dialog cannot be cancelled, so its OK button, listener number 2, is the only way
         * out; the test fragment is removed after the dialog is shown so a later tap starts a
         * fresh test.
         */
        public void showConnectionTestResult()
        {
            String connectionText = "";
            if(networkTestPassed == true)
            {
                connectionText = "Network connection test passed.";
            }
            else
            {
                connectionText = "Network connection test failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.";
            }

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            alertDialog.setTitle("Technical Support");
            alertDialog.setMessage(connectionText);
            alertDialog.setCancelable(false);

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new SettingsDialogClickListener(this, 2));

            alertDialog.show();
            FragmentManager fm = getSupportFragmentManager();
            this.taskFragment = (TaskFragment) fm.findFragmentByTag("asyncFragment");
            if (taskFragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(taskFragment);
                ft.commit();
            }
        }

	    @Override
	    protected void onPause() {
		    super.onPause();
        }

	@Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isBookmarkEnabled() {
        return false;
    }

    @Subscribe(priority=1)
    public void onEvent(final EndPosition value)
    {
        // Only the value -100 is acted on; the sticky event is removed first so later
        // registrations do not receive it again, then action 2 runs on the UI thread.
        if(value.getValue() == -100)
        {
            EventBus.getDefault().removeStickyEvent(value);
            runOnUiThread(new SettingsActionRunnable(this, 2));
        }
    }

    @Subscribe(priority=1)
    public void onEvent(final StartPosition value)
    {
        // Same as the EndPosition handler but runs action 3.
        if(value.getValue() == -100)
        {
            EventBus.getDefault().removeStickyEvent(value);
            runOnUiThread(new SettingsActionRunnable(this, 3));
        }
    }

	@Override
	protected void setupViews()
	{
		menuHelper = ActionBarFactory
				.create(22, getConference());

		menuHelper.setTitle(getResources().getString(R.string.settings));

		// Option 1 resolves the "Event" banner from the container info; every other option
		// resolves the "Default" banner from the app info and the existing banner view.
		setBannerView(settingsOption == 1 ?
				new BannerViewBinder(EventScribeApplication.getContainerInfo(), analytics)
						.resolveBanner("Event") :
				new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper())
						.resolveBanner("Default"));

	}

	/**
	 * Syncs the current account through an AccountManager built from one SyncDataDao and two
	 * SyncChildDao instances, then reloads event info for the conference's event ID.
	 */
	static void refreshEventData(SettingsActivity sa)
	{
		SyncDataDao sdh = new SyncDataDao(sa.getApplicationContext(), sa.getConference());
		SyncChildDao sqhA = new SyncChildDao(sa.getApplicationContext(), 1);
		SyncChildDao sqhC = new SyncChildDao(sa.getApplicationContext(), 0);
		AccountManager am = new AccountManager(sdh, sqhA, sqhC);
		am.syncAccount(EventScribeApplication.getAccountDetails(), null);
		Navigation.loadEventInfo(sa.getApplicationContext(),
				sa.getConference().getEventId());
	}

	/**
	 * Stores the chosen calendar option, marks it as set, saves it and publishes the settings
	 * app-wide, without any permission request.
	 */
	static void applyCalendarOption(SettingsActivity sa, int calendarOption)
	{
		sa.settingsInfo.setCalendarFavsOption(calendarOption);
		sa.settingsInfo.setCalendarOptionSet(true);
		sa.calendarOptionSaver.save(sa.settingsInfo);
		EventScribeApplication.setSettingsInfo(sa.settingsInfo);
	}

	static void setCalendarOption(SettingsActivity sa, int calendarOption)
	{
		// Option 0, no save, needs no calendar access and is stored at once; any other option goes
		// through a permission request, with CalendarPermissionCallback holding the chosen option.
		if(calendarOption == 0)
		{
			sa.settingsInfo.setCalendarFavsOption(calendarOption);
			sa.settingsInfo.setCalendarOptionSet(true);
			sa.calendarOptionSaver.save(sa.settingsInfo);
			EventScribeApplication.setSettingsInfo(sa.settingsInfo);
		}
		else
		{
			// Saving to the calendar needs calendar access first
			sa.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"},
					new CalendarPermissionCallback(sa, calendarOption));
		}
	}

	}//SettingsActivity
