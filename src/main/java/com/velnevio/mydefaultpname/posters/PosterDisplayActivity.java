/*
 * Shows the details of one poster, looked up in a PosterRepository by the account's event id and
 * the intent's "posterId". onCreate fills in the colored labels, title, track, room, primary
 * presenter, abstract (held back until an embargo date), thumbnail, date and time, badges, audio
 * flag and one inflated row per presenter. Presenters come from buildPresenterList, which joins
 * the schedule entries for the poster's harvester PID with presenter records by SID. onResume
 * writes the poster back to the store and builds the secondary menu from its comma-separated
 * button list. onDestroy posts CloseTask on the default EventBus when the screen is finishing.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener;
import com.velnevio.mydefaultpname.badges.BadgeGridBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader;
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.dravoria.ActionBarFactory;

import events.CloseTask;

import app.util.AppHelper;
import app.util.DateFormats;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;

import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import java.util.TimeZone;

import app.launcher.ActivityLauncher;

import app.menu.MenuState;

import app.navigation.Navigation;

import app.session.SessionState;

import app.view.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PosterDisplayActivity extends BaseActivity {

	public static final int INITIAL_VALUE = 0;

	/**
	 * Stays null until the store lookup in onCreate. onResume, the share action and
	 * buildPresenterList all dereference it, so they depend on that lookup having run first.
	 */
	PosterData poster = null;
	/**
	 * Created at the start of onCreate. The static helpers read it through the activity they are
	 * given, so that activity must already have been created.
	 */
	PosterRepository posterStore;
	/**
	 * Taken from the event JSON. It controls the track label, the embargo date, date and time
	 * visibility, and where the presenter table is placed.
	 */
	PosterSettings posterSettings;

	@BindView(R.id.blue_label_tv) TextView blueLabelTv;
	@BindView(R.id.yellow_label_tv) TextView yellowLabelTv;
	@BindView(R.id.red_label_tv) TextView redLabelTv;
	@BindView(R.id.date_time_tv) TextView dateTime;
	@BindView(R.id.title_tv) TextView title;
	// There may be a track and/or a room or both or neither
	@BindView(R.id.track_tv) TextView track = null;
	@BindView(R.id.room_tv) TextView room = null;
	@BindView(R.id.poster_thumbnail_iv) ImageView posterThumbnail;
	@BindView(R.id.poster_abstract_wv) WebView posterAbstract;
	@BindView(R.id.primary_presenter_label_tv) TextView primaryPresenterLabel;
	@BindView(R.id.primary_presenter_name_tv) TextView primaryPresenterName;
	@BindView(R.id.poster_date_tv) TextView posterDate;
	@BindView(R.id.poster_time_tv) TextView posterTime;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.badge_holder_gl) GridLayout badgeHolder;
	@BindView(R.id.has_audio_tv) TextView audio;
	@BindView(R.id.poster_author_holder_ll) LinearLayout posterAuthorHolder;

	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout;

	/**
	 * The thumbnail gets this listener only when the poster image is actually shown.
	 */
	private final ActionClickListener thumbnailClickListener = new ActionClickListener(this, 18);

	@Override
	protected final void setupViews(){
		menuHelper = ActionBarFactory.create(14, getConference());
	}

	/**
	 * Queries the store again by event id and the intent's posterId, overwrites the activity's
	 * poster with the result and opens it through Navigation.
	 */
	public static void openPoster(PosterDisplayActivity a) {
		SessionState qp = new SessionState();
		qp.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		qp.putLabel("posterID", a.getIntent().getStringExtra("posterId"));
		a.poster = (PosterData) a.posterStore.find(qp);
		Navigation.showPoster(a, a.poster, EventScribeApplication.getAccountDetails());
	}

	/**
	 * Looks the poster up again instead of using the activity's poster field, then passes its
	 * audio URI and captions file to the player service. ContextCompat starts it as a foreground
	 * service on API 26 and later, and as a plain service on earlier releases.
	 */
	static void startAudioService(PosterDisplayActivity a){
		SessionState qp = new SessionState();
		qp.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		qp.putLabel("posterID", a.getIntent().getStringExtra("posterId"));
		PosterData posterItem = (PosterData) a.posterStore.find(qp);
		Intent i = new Intent(a, PosterExoPlayerService.class);
		i.putExtra("localMp3UriExtra", posterItem.getAudioUri(a.getConfigInfo()));
		i.putExtra("networkVTTUriExtra", posterItem.getCaptionsFile());
		androidx.core.content.ContextCompat.startForegroundService(a, i);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.posterStore = new PosterRepository(getApplicationContext());
		// The layout has to be set before any view field below is read.
		setContentViewAndBind(R.layout.poster_display);
		SessionState qp = new SessionState();
		qp.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
		qp.putLabel("posterID", this.getIntent().getStringExtra("posterId"));
		// The query pairs appEventID with posterID. The cast assumes the store returns a
		// PosterData for that pair.
		this.poster = (PosterData) posterStore.find(qp);
		this.posterSettings = getConfigInfo().getEventJson().getPosterSettings();
		EventJson.GeneralSettings generalSettings =
				getConfigInfo().getEventJson().getGeneralSettings();
		// Each colored label is shown, with its text and the general settings' foreground and
		// background colors, only when it has text. Otherwise it is removed from the layout with
		// GONE.
		if (AppHelper.hasText(poster.getBlueText())) {
			blueLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this,
					blueLabelTv,
					poster.getBlueText(),
					generalSettings.getBlueMessageColorFG(),
					generalSettings.getBlueMessageColorBG());
		} else {
			blueLabelTv.setVisibility(View.GONE);
		}
		if (AppHelper.hasText(poster.getYellowText())) {
			yellowLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this,
					yellowLabelTv,
					poster.getYellowText(),
					generalSettings.getYellowMessageColorFG(),
					generalSettings.getYellowMessageColorBG());
		} else {
			yellowLabelTv.setVisibility(View.GONE);
		}
		if (AppHelper.hasText(poster.getRedText())) {
			redLabelTv.setVisibility(View.VISIBLE);
			AppHelper.setLinkedText(this,
					redLabelTv,
					poster.getRedText(),
					generalSettings.getRedMessageColorFG(),
					generalSettings.getRedMessageColorBG());
		} else {
			redLabelTv.setVisibility(View.GONE);
		}

		// The loader receives the activity itself and is started before the rest of the screen is
		// filled in.
		new PosterDetailsLoader(this).execute(new Void[]{});

		// Show track and/or room if they're available
		if (AppHelper.hasText(this.poster.getPosterTrack())) {
			// The format takes the configured track label and the track text. Both "@@@" and "|"
			// separators become ", ", so "Biology@@@Chemistry|Physics" is shown as "Biology,
			// Chemistry, Physics".
			track.setText(
					String.format(
							getString(R.string.poster_track),
							posterSettings.getPosterTrackLabel(),
							this.poster.getPosterTrack().replace("@@@", ", ").replace("|", ", ")));
		} else {
			// A missing track or room is collapsed by setting its height to 0, and its visibility
			// is left unchanged.
			ViewUtils.setHeight(0, track);
		}
		if (AppHelper.hasText(this.poster.getRoom())){
			room.setText(
					String.format(
							getString(R.string.poster_location),
							this.poster.getRoom()));
		} else {
			ViewUtils.setHeight(0, room);
		}

		// Add poster number in front of the title, if one exists
		if (AppHelper.hasText(this.poster.getPosterNumber())){
			// With a number the title is built from getTitle, and without one from getPosterTitle.
			// Number "A12" and title "Cells" give "(A12) Cells", which is parsed as HTML.
			title.setText(Html.fromHtml("(" + this.poster.getPosterNumber() + ") " + this.poster.getTitle()));
		} else {
			title.setText(Html.fromHtml(this.poster.getPosterTitle()));
		}

		// This list only feeds the primary presenter. The row loop further down calls
		// buildPresenterList again, which repeats the database queries.
		ArrayList<PosterPresenterModel> posterPresenterList =  buildPresenterList();

		// The first presenter is shown as the primary presenter
		if (posterPresenterList.size() > 0){
			PosterPresenterModel model = posterPresenterList.get(0);
			if (!hasText(model.getPresenterName())){
				ViewUtils.setZeroSize(primaryPresenterLabel);
				ViewUtils.setZeroSize(primaryPresenterName);
			} else {
				primaryPresenterLabel.setText(model.getPresenterType() + ":");
				SpannableStringBuilder name = AppHelper.buildNameWithPronouns(model.getPresenterName(), model.getPronouns(), primaryPresenterName.getTextSize());
				primaryPresenterName.setText(name);
			}
		}

		// Check embargo date. If the current date is past embargo
		// date, abstract will display. Otherwise it is hidden
		String posterEmbargoDate = posterSettings.getPosterEmbargoDate();
		Date embargoDate = null;
		try { 
			// The timezone is set on the shared formatter before parsing, so the embargo string is
			// read as EST time. A null or badly formed string throws, is logged and leaves
			// embargoDate null, which means there is no embargo.
			DateFormats.dateTimeFormat.setTimeZone(TimeZone.getTimeZone("EST"));
			embargoDate = DateFormats.dateTimeFormat.parse(posterEmbargoDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The abstract is hidden when it is empty or when now is not after the embargo. The exact
		// embargo instant still counts as embargoed, and a null embargoDate never hides it.
		if (!AppHelper.hasText(this.poster.getPosterAbstract()) ||
				(embargoDate != null && !new Date().after(embargoDate))) {
			posterAbstract.setVisibility(View.GONE);
		}else {
			// The base font size is 14, 16 on large screens and 20 on extra-large ones. isxl is
			// checked last, so it wins if both flags are true.
			int fontSize=14;
			if(getResources().getBoolean(R.bool.islarge)) fontSize=16;
			if(getResources().getBoolean(R.bool.isxl)) fontSize=20;
			app.util.UiHelpers.loadHtml(
					this.posterAbstract,
					this.poster.getPosterAbstract(),
					fontSize);
		}

		//Check if we actually have local images, then if they're allowed
		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheOnDisk(true);
		ImageConfig options = builder.build();
		// The thumbnail is shown only when a local bitmap exists and the configuration allows
		// poster images. The loader reports progress through the progress bar.
		boolean showImages = this.poster.bmpExists() && AppHelper.isTrueValue(getConfigInfo().getShowPosterImages());
		if (showImages) {
			final String url = this.poster.getThumbnailURL(getResources().getString(R.string.thumbnail_poster_size));
			analytics.displayImageWithOptionsAndListener(
					this.posterThumbnail,
					new ProgressImageListener(this.progressBar),
					options,
					url);
			this.posterThumbnail.setOnClickListener(thumbnailClickListener);
		} else {
			// Both the spinner and the image are hidden, so no progress bar is left on screen.
			this.progressBar.setVisibility(View.GONE);
			this.posterThumbnail.setVisibility(View.GONE);
		}

		// Set the date and time if those are allowed to be set
		boolean showing;
		boolean date;
		boolean time;
		// Only "True", in any letter case, enables date and time. Then hideDateTime "1" gives time
		// only, "2" gives date only, and any other value gives both.
		if (posterSettings.getshowDateTime().equalsIgnoreCase("True")) {
			String hideSetting = posterSettings.getHideDateTime();
			switch(hideSetting) {
				case "1":
					showing = true;
					date = false;
					time = true;
					break;
				case "2":
					showing = true;
					date = true;
					time = false;
					break;
				default:
					showing = true;
					date = true;
					time = true;
			}

		} else {
			showing = false;
			date = false;
			time = false;
		}

        // Both flags must be set, so the "1" and "2" settings end up hiding date and time
        // together. The date must also be non-empty and the start and end UNIX times must differ,
        // so start == end hides both.
        if (showing && date && AppHelper.hasText(poster.getDate()) && time &&
                !this.poster.getStartTimeUNIX().equals(this.poster.getEndUNIX())) {
			this.posterDate.setText(poster.getDate());
			this.posterTime.setText(poster.getStartTime() + " - " + poster.getEndTime());
			this.posterDate.setVisibility(View.VISIBLE);
			this.posterTime.setVisibility(View.VISIBLE);
		} else {
			this.posterDate.setVisibility(View.GONE);
			this.posterTime.setVisibility(View.GONE);
		}

		// A view report of type PosterViewsData is sent on every onCreate, recreations included.
		ReportingData report = new ReportingData();
		report.setAppEventID(this.poster.getAppEventID());
		report.setDataId(this.poster.getId());
		report.setDataType("PosterViewsData");
		Navigation.sendReport(report);

		this.poster.downloadPoster(EventScribeApplication.getAccountDetails());

		// The grid is shown only for a non-empty badge list, which BadgeGridBuilder parses and
		// renders into badgeHolder.
		if (this.poster.getBadges() == null || this.poster.getBadges().isEmpty()) {
			badgeHolder.setVisibility(View.GONE);
		} else {
			badgeHolder.setVisibility(View.VISIBLE);
			BadgeGridBuilder bgb = new BadgeGridBuilder(this, new Gson(), badgeHolder, analytics);
			bgb.parseBadges(this.poster.getBadges()).render();
		}

		if (this.poster.hasAudio()) {
			audio.setVisibility(View.VISIBLE);
		} else {
			audio.setVisibility(View.GONE);
		}

		// Presenter photos use this registry loader and its own image config, not the analytics
		// loader used for the thumbnail.
		final ImageLoaderManager imageLoader = ImageCacheRegistry.getOrCreate(0);
		ImageConfig resizeOptions = ActivityLauncher.createImageConfig(true, true);

		LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		TextView personName;
		TextView personOrg;
		TextView thumbnailText;
		FrameLayout thumbnailViewGroup;
		TextView personType;
		RoundedImageView presenterImage;
		for(PosterPresenterModel model: buildPresenterList()){
			// Inflating with a null parent means the row root's layout_ attributes are not
			// applied. Each row is appended to posterAuthorHolder in the order of the presenter
			// list.
			v = vi.inflate(R.layout.poster_presenter_row_2, null);
			thumbnailViewGroup = v.findViewById(R.id.thumbnail_view_group);
			presenterImage = v.findViewById(R.id.poster_presenter_image);
			thumbnailText = v.findViewById(R.id.thumbnail_text);

			personType = (TextView)v.findViewById(R.id.poster_presenter_type);
			personName = (TextView)v.findViewById(R.id.poster_presenter_name);
			personOrg = (TextView)v.findViewById(R.id.poster_presenter_org);

			// The type, name and organization views are each hidden on their own when their value
			// is null or empty.
			if (hasText(model.getPresenterType())) {
				personType.setText(model.getPresenterType() + ":");
			} else {
				personType.setVisibility(View.GONE);
			}

			if (hasText(model.getPresenterName())) {
				SpannableStringBuilder name = AppHelper.buildNameWithPronouns(model.getPresenterName(), model.getPronouns(), personName.getTextSize());
				personName.setText(name);
			} else {
				personName.setVisibility(View.GONE);
			}

			if (hasText(model.getPresenterOrg())) {
				personOrg.setText(model.getPresenterOrg());
			} else {
				personOrg.setVisibility(View.GONE);
			}

            // With photos enabled, a presenter URL loads the photo and hides the initials text.
            // Without a URL the first letters of the first, middle and last names are upper-cased,
            // so "maria", "j", "lopez" give "MJL" on a grey circle. With no initials at all, or
            // with photos disabled, the whole thumbnail group is hidden.
            if (AppHelper.isTrueValue(getConfigInfo().getShowPosterPhotos())) {
				if (hasText(model.getPresenterUrl())) {
					thumbnailText.setVisibility(View.GONE);
					String url = model.getPresenterUrl();

					imageLoader.displayImageWithOptionsAndListener(
							presenterImage,
							new ProgressImageListener(),
							resizeOptions,
							url);

				} else {

					String thumbnail = "";

					if (hasText(model.getFirstName())) {
						thumbnail = thumbnail + String.valueOf(model.getFirstName().charAt(0)).toUpperCase();
					}

					if (hasText(model.getMiddleName())) {
						thumbnail = thumbnail + String.valueOf(model.getMiddleName().charAt(0)).toUpperCase();
					}

					if (hasText(model.getLastName())) {
						thumbnail = thumbnail + String.valueOf(model.getLastName().charAt(0)).toUpperCase();
					}

					if(!thumbnail.isEmpty()) {
						thumbnailText.setVisibility(View.VISIBLE);
						presenterImage.setImageDrawable(new ColorDrawable(Color.parseColor("#d3d3d3")));
						thumbnailText.setText(thumbnail);
					}else{
						thumbnailViewGroup.setVisibility(View.GONE);
					}
				}
			} else {
				thumbnailViewGroup.setVisibility(View.GONE);
			}

			posterAuthorHolder.addView(v);
		}

		// When the presenter table is not meant to sit below the abstract, it is moved to just
		// after it. The holder is removed first, because a view that already has a parent cannot
		// be added again. With the abstract at index 3 after the removal, the holder is inserted
		// at index 4.
		if (!posterSettings.getAbstractBelowPresenterTable()) {
            LinearLayout ll = findViewById(R.id.parentLinearLayout);
			ll.removeView(posterAuthorHolder);
			int abstractViewIndex = ll.indexOfChild(posterAbstract);
			ll.addView(posterAuthorHolder, abstractViewIndex + 1);
		}
		
	}
	
	@Override
	public final void onDestroy() {
		// The event is posted only when the activity is really closing, not when it is destroyed
		// for a configuration change.
		if (this.isFinishing()) {
			// Announce that the poster screen is being closed
            org.greenrobot.eventbus.EventBus.getDefault().post(new CloseTask());
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Only the share item is handled here. Every other item falls through to the base class.
		if (item.getItemId() == R.id.share) {
			Navigation.openShareable(this, new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Writes the current poster back to the store every time the screen resumes.
		posterStore.update(poster);

		if (AppHelper.hasText(poster.getPosterButtons())) {

			// The buttons string is split on commas without trimming, so "notes,favorite" gives
			// two items and any spaces stay in the names. The menu state carries the callback,
			// poster, conference, shareable, account and tile, and the menu is rebuilt on each
			// resume.
			String[] pieces = poster.getPosterButtons().split(",");
			PosterButtonCallback buttonCallback = new PosterButtonCallback(this);
			MenuState menuState = new MenuState(this);
			menuState.setEventTask(buttonCallback);
			menuState.setPoster(poster);
			menuState.setConference(this.getConference());
			menuState.setShareable(new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
			menuState.setAccountDetails(EventScribeApplication.getAccountDetails());
			menuState.setTile(getTileHelper());
			MenuViewBuilder secondaryMenu = new MenuViewBuilder();
			secondaryMenu.setActivity(this);
			secondaryMenu.setImageLoader(analytics);
			secondaryMenu.setConference(this.getConference());
			secondaryMenu.setLabel(this.getConference().getConfig().getPosterJson());
			secondaryMenu.setImageView(secondaryMenuBackground);
			secondaryMenu.setRelativeLayout(secondaryMenuLayout);
			secondaryMenu.setLinearLayout(secondaryMenuIconLayout);
			secondaryMenu.setCallbackHandler(menuState);
			secondaryMenu.setItems(new ArrayList<>(Arrays.asList(pieces)));
			secondaryMenu.createRenderer().render();
		}
	}

	/**
	 * Order follows the schedule entries for the poster's harvester PID. Entries with a null SID,
	 * or with no presenter record for their SID, are skipped, and an empty schedule gives an empty
	 * list.
	 */
	private ArrayList<PosterPresenterModel> buildPresenterList() {
		String posterHarvesterPID = poster.getPosterHarvesterPID();
		ArrayList<PosterPresenterModel> presenters = new ArrayList<>();

		PosterPresenterSchedulePresenter schedulePresenterPresenter = new PosterPresenterSchedulePresenter(
				EventScribeApplication.getInstance(), getConference());
		List<PosterPresenterScheduleData> schedulePresenters =
                schedulePresenterPresenter.findByHarvPid(posterHarvesterPID);

        if (!schedulePresenters.isEmpty()) {
			PosterPresenterLoader presenterLoader = new PosterPresenterLoader(
					EventScribeApplication.getInstance(), this.getConference());

			for(PosterPresenterScheduleData presenterSchedule: schedulePresenters) {
				if (presenterSchedule.getHarvestSID() != null) {
					PosterPresenterData presenter = presenterLoader.findBySid(
							presenterSchedule.getHarvestSID());

					if (presenter != null) {
						String filename = presenter.getPhoto() != null && (!presenter.getPhoto().isEmpty()) ? presenter.getPhoto() : "";
						// The URL is the presenter's photo base joined directly to the file name,
						// so base "p/" and "a.jpg" give "p/a.jpg". A null or empty photo gives "".
						String fullUrl = !filename.isEmpty() ? presenter.getPhotoUrl() + filename : "";
						presenters.add(new PosterPresenterModel(
								presenterSchedule.getRole(),
								presenter.getFulln(),
								presenter.getOrg(),
								fullUrl,
								presenter.getFn(),
								presenter.getMi(),
								presenter.getLn(),
								presenter.getPronouns())
						);
					}
				}
			}
		}

		return presenters;
	}

	/**
	 * Only null and "" count as empty, so a string of spaces counts as text.
	 */
	private static boolean hasText(String s) {
		return s != null && !s.isEmpty();
	}

}
