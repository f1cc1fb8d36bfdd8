/*
 * Shows one presentation's slides in a swipeable pager and lets the user navigate, draw,
 * highlight, erase or type notes on each slide. Each slide's notes row is stored through an
 * ORMLite dao, and slide audio is controlled through EventBus events. onCreate reads the intent
 * extras, checks access, builds the pager, header, mode footer, colour pickers and slide list, and
 * picks the starting mode. The state shared across methods is currentSlide (a 1-based slide
 * number), the layers array keyed by that number, and the flags navigating, drawing, highlighting,
 * noteTaking and erasing, which the start methods set together and applyImageLoadState turns into
 * touch, zoom and swipe behaviour. goToSlide saves the editor text before it moves currentSlide;
 * onPause saves notes and marks, and onResume re-attaches the adapter and shows the saved page
 * again.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import audio.AudioConfigEvent;
import audio.PauseRequestEvent;
import audio.PlayRequestEvent;
import audio.PlaybackStartedEvent;
import audio.SlideAudioCompletedEvent;
import audio.SlideChangeEvent;
import app.table.DefaultBannerController;
import app.callbacks.ContactCallback;
import drawing.DrawingLayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import landerix.FooterBuilder;
import image.display.ImageCacheHelper;
import app.ui.ClearDrawingListener;
import app.log.Logger;
import app.navigation.Navigation;
import app.navigation.NavigationFragment;
import androidx.viewpager.widget.ViewPager;
import popup.Dismissible;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.schedule.ScheduleDao;
import slides.ui.SlideShowAdapter;
import app.messages.ToastMessage;
import app.util.AppHelper;
import uk.co.senab.photoview.PhotoViewAttacher;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.views.SlowHackyViewPager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The activity is also the Dismissible target whose dismiss closes its popups, and the listener of
 * the mode radio group that FooterBuilder creates.
 */
public class SlideShowActivity extends DrawingHost implements Dismissible,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * An option extra of 1 opens the activity in note-taking mode on a fresh start; this default
	 * and any other value set no mode.
	 */
	public static final int DEFAULT_OPTION = 0;

	/**
	 * Reads the bookmark flag from the slide's notes row and tints the icon yellow when it is set,
	 * white otherwise. The slide's layer must already be in layers, because its notes are read
	 * without a null check.
	 */
	static void updateBookmarkIcon(SlideShowActivity activity, int slideNumber) {
		DrawingLayer layer = (DrawingLayer) activity.layers.get(slideNumber);
		if (AppHelper.isTrueValue(layer.getNotesData().getNotesBookmark())) {
			activity.bookmarkIcon.setColorFilter(activity
					.getColor(R.color.yellow_es));
		} else {
			activity.bookmarkIcon.setColorFilter(activity
					.getColor(R.color.white));
		}
	}

	/** The list view. */
	ListView listView = null;

	/** The slide counter. */
	TextView slideCounter = null;

	/** The next button. */
	ImageView nextButton = null;

	/** The previous button. */
	ImageView previousButton = null;

	/** The pager. */
	SlowHackyViewPager pager = null;

	/** The navigating. */
	boolean navigating = true;

	/** The notes dao. */
	Dao notesDao = null;

	/** The pencil mode. */
	boolean pencilMode = false;

	/** The audio toggle. */
	ImageView audioToggle = null;

	/** The audio pause bitmap. */
	Bitmap audioPauseBitmap = null;

	/** The audio play bitmap. */
	Bitmap audioPlayBitmap = null;

	/** The dismisser. */
	RelativeLayout dismisser = null;

	/** The keyboard visible. */
	boolean keyboardVisible = false;

	/** The adapter. */
	SlideShowAdapter adapter = null;

	/** The auto play audio. */
	private boolean autoPlayAudio = false;

	/** The option. */
	private int option = DEFAULT_OPTION;

	/**
	 * True by default, so on a fresh start auto play depends only on the account setting. After a
	 * restore the value comes from the bundle, and it becomes true again only through
	 * markAudioPlaying, once playback reports that it started.
	 */
	private boolean audioPlaying = true;

	/**
	 * -1 means no speaker was passed. The value filters slide counts, notes rows and audio
	 * requests.
	 */
	int selectedSpeakerId = -1;

	/**
	 * Written as the version of each notes row saved here; it stays -1 when the intent has no
	 * slideVersionExtra.
	 */
	private int slideVersion = -1;

	/**
	 * Popup holding the colour grid; dismiss closes it together with the slide list.
	 */
	protected PopupWindow slidePopup = null;

	/**
	 * Minimum gap in milliseconds between two accepted bookmark taps. It is measured against
	 * lastBookmarkTime in elapsedRealtime, which keeps counting in deep sleep and is not moved by
	 * wall-clock changes.
	 */
	private int bookmarkDebounce = 1000;
	private long lastBookmarkTime = 0;

	/**
	 * Notes of the slide shown for the chosen speaker, found or created by loadNotes.
	 */
	@Override
	protected final NotesData getNotes() {
		return loadNotes(this.currentSlide, this.selectedSpeakerId);
	}

	/**
	 * Loads the notes of a slide and speaker, creating them when missing.
	 */
	final NotesData loadNotes(int slideNumber, int speakerId) {
		// The lookup matches presentation, slide number as text, client, event, speaker and the
		// updated-slides flag, so each combination has its own row. For example, slide 4 of
		// speaker 12 on updated slides reads the row with notesSlideNumber "4", notesSpeakerID 12
		// and notesU "1".
		QueryBuilder builder = notesDao.queryBuilder();
		NotesData data = null;
		try {
			Where where = builder.where();
			where.eq("notesPresentationID", presentation.getId()).and()
					.eq("notesSlideNumber", "" + slideNumber).and()
					.eq("appClientID", EventScribeApplication.getAccountDetails().getAppClientID()).and()
					.eq("appEventID", EventScribeApplication.getAccountDetails().getAppEventID()).and()
					.eq("notesSpeakerID", speakerId);
			// notesU "1" or "0" keeps notes on the updated slide set apart from notes on the first
			// set. The row created below uses the same value, so the next lookup finds it.
			if (updatedSlides) {
				where.and().eq("notesU", "1");
			} else {
				where.and().eq("notesU", "0");
			}
			data = (NotesData) notesDao.queryForFirst(builder.prepare());
			// When no row exists yet, a new one with empty text is stored, so callers get a
			// persisted row unless the database fails.
			if (data == null) {
				data = new NotesData();
				data.setNotesPresentationID(presentation.getId());
				data.setNotesSlideNumber("" + slideNumber);
				data.setPresenterID(Integer.toString(speakerId));
				data.setAppClientID(EventScribeApplication.getAccountDetails().getAppClientID());
				data.setAppEventID(EventScribeApplication.getAccountDetails().getAppEventID());
				data.setNotesText("");
				if (updatedSlides) {
					data.setNotesU("1");
				} else {
					data.setNotesU("0");
				}
				notesDao.create(data);
			}
		} catch (SQLException e) {
			// A failure is only logged. The result is null if the query itself failed, or the
			// unsaved new row if create failed.
			Logger.logThrowable(e);
		}
		return data;
	}
	
	/**
	 * Run when the activity is created.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@SuppressLint("NewApi")
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so these fields are already set when the base
		// class runs its own onCreate.
		this.updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);

		this.selectedSpeakerId = getIntent().getIntExtra(
				"selectedSpeakerIDExtra", -1);
		this.slideVersion = getIntent()
				.getIntExtra("slideVersionExtra", -1);
		this.option = getIntent().getIntExtra("optionExtra", DEFAULT_OPTION);
		// The audio player is configured only on a fresh start. After a rotation only the playing
		// flag is restored, and it defaults to false when the key is absent.
		if (savedInstanceState == null) {
			EventBus.getDefault().post(new AudioConfigEvent(this.updatedSlides, this.selectedSpeakerId));
		} else {
			audioPlaying = savedInstanceState.getBoolean("isAudioPlayingState", false);
		}
		// Every later access check reads this presentation, loaded by the ID extra.
		presentation = new PresentationLoader(getApplicationContext(),
				getConference()).getById(getIntent().getStringExtra("presentationID"));

		// Portrait slide images force landscape, requested before the layout is set; onResume also
		// rotates the arrow icons by 90 degrees for such presentations.
		if (presentation.isPortraitImage()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);

		final boolean userHasCorrectUnlockCode =
				presentation.userHasCorrectUnlockCode();
		// Auto play needs slide access, the unlock code, an unlocked presentation and the audio
		// unlock code. It then follows the account setting, but only while audioPlaying is true,
		// so a restore with audio paused does not turn it on.
		if (AppHelper.canViewSlides(presentation)
				&& userHasCorrectUnlockCode) {
			if (AppHelper
					.isPresentationUnlocked(presentation)
					&& presentation.userHasCorrectAudioUnlockCode()) {
				autoPlayAudio =
						EventScribeApplication.getAccountDetails()
								.isAutoPlayAudio() && audioPlaying;
			}
		} else {
			// Without access, the chosen speaker's slide count is set to 1 and a toast with the
			// configured access message is posted. requireNonNull throws when no speaker data
			// matches selectedSpeakerId.
			if (null != presentation.getPresentationData()
					.getSlideSpeakerData()) {
				SlideSpeakerData speaker = presentation.getPresentationData()
						.getSlideSpeakerDataForSpeaker(selectedSpeakerId);
				Objects.requireNonNull(speaker).setSlideCount(1);
			}
			EventBus
					.getDefault()
					.post(new ToastMessage(
							2500,
							getConfigInfo()
									.getInsuffienctAccessMessage(getResources()),
							getConfigInfo().getNavBgColor(),
							getConfigInfo().getNavFgColor()));

		}

		notesDao = imageLoader.getNotesDao();
		// The slide count is only the initial capacity of the SparseArray.
		int count = presentation.getSlidesCount(updatedSlides, selectedSpeakerId);

		layers = new SparseArray<>(count);
		// Red is the starting pen colour; a restored state replaces it below.
		this.drawColor = "#ff0000";

		// These keys must match those written in onSaveInstanceState. A restore brings back the
		// slide number, each mode flag and the pen colour.
		if (savedInstanceState != null) {
			currentSlide = savedInstanceState.getInt("curSlideIndex");
			drawing = savedInstanceState.getBoolean("drawing");
			highlighting = savedInstanceState.getBoolean("highlighting");
			navigating = savedInstanceState.getBoolean("navigating");
			noteTaking = savedInstanceState.getBoolean("noteTaking");
			erasing = savedInstanceState.getBoolean("erasing");
			drawColor = savedInstanceState.getString("drawColor");
		} else if (option == 1) {
			// Only a fresh start honours the option extra, so a rotation keeps whatever mode the
			// user switched to.
			noteTaking = true;
		}

		// header
		ViewGroup headerLayout = (ViewGroup) findViewById(R.id.slide_show_header);

		int headerBgColor = getColor(R.color.actionbar_background);
		// Header children get the toolbar colour. With the next-generation config the background
		// comes from parseColorOr with the configured nav background; otherwise it is the action
		// bar colour resource.
		tintViews(headerLayout, getToolbarColor(),
			getConfigInfo().hasNextGenVersion()
					? AppHelper.parseColorOr(headerBgColor, getConfigInfo().getNavBgColor())
					: headerBgColor);

		notesEditor = (EditText) findViewById(R.id.slide_notes);
		pager = (SlowHackyViewPager) findViewById(R.id.slide_pager);
		// Swiping between slides is allowed only with slide access and the unlock code;
		// applyImageLoadState later switches it per mode.
		if (AppHelper.canViewSlides(presentation)
				&& presentation.userHasCorrectUnlockCode()) {
			pager.setSwipeEnabled(true);
		} else {
			pager.setSwipeEnabled(false);
		}

		// The offscreen page limit is lowered to 1 in onLowMemory.
		pager.addOnPageChangeListener(pageListener);
		pager.setAdapter(new SlidePagerAdapter(this, presentation));
		pager.setOffscreenPageLimit(offscreenPageLimit);
		pager.setPageTransformer(false, new DefaultBannerController(7));
		pager.setActivityHolder(new ContactCallback(this, 2));

		slideSelectIcon = (ImageView) findViewById(R.id.slide_select);
		shareIcon = (ImageView) findViewById(R.id.slide_share);

		nav_menu_view = (ImageView) findViewById(R.id.nav_menu);
		if (EventScribeApplication.getConfigInfo().suppressShareUrl()) {
			shareIcon.setVisibility(View.GONE);
		}

		if (nav_menu_view != null) {
			nav_menu_view.setOnClickListener(
					new SlideShowClickListener(this, 2));
		}
		slideCounter = (TextView) findViewById(R.id.txt_slide_counter);
		dismisser = (RelativeLayout) findViewById(R.id.dismisser);
		notesEditor.setScroller(new Scroller(getApplicationContext()));
		notesEditor.setVerticalScrollBarEnabled(true);
		notesEditor.setMovementMethod(new ScrollingMovementMethod());

		// With no slides the counter shows a no-slides label instead of numbers.
		if (presentation.getSlidesCount(updatedSlides, selectedSpeakerId) == 0) {
			slideCounter.setText(R.string.no_slides_button);
		}

		// A LinkedHashMap keeps insertion order, so the options reach FooterBuilder as Navigate,
		// Draw, Notes. With zero slides only Notes is offered.
		Map<String, String> options = new LinkedHashMap<>(4);
		if (presentation.getSlidesCount(updatedSlides, selectedSpeakerId) > 0) {
			options.put(getString(R.string.navigate),
					getString(R.string.navigate));
			options.put(getString(R.string.draw), getString(R.string.draw));
		}
		options.put(getString(R.string.notes), getString(R.string.notes));

		// The preselected option follows the restored flags in this order: highlighting, drawing,
		// note taking, otherwise navigating.
		String checked =
				highlighting ? getString(R.string.highlight) :
						drawing ? getString(R.string.draw) :
								noteTaking ? getString(R.string.notes) :
										getString(R.string.navigate);
		FooterBuilder builder = new FooterBuilder(this);
		builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
		builder.setPrimaryColor(getConfigInfo().getNavFgColor());
		builder.setStrokeColor(getConfigInfo().getNavBgColor());
		builder.setOnCheckedChangeListener(this);

		builder.setGroupLayout(R.layout.slide_tools_footer);
		builder.setButtonLayout(R.layout.slide_tools_footer_radio_button);
		builder.setContainer((ViewGroup) findViewById(R.id.slide_show_layout));
		builder.setOptions(options);
		builder.setSelectedValue(checked);

		// In landscape the footer is anchored to the slide view group; in portrait it is anchored
		// to the next button.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			builder.setAnchorView(findViewById(R.id.slide_view_group));
		} else {
			builder.setAnchorView(findViewById(R.id.slide_next));
		}

		builder.build().attachToParent();

		RelativeLayout landeRix = (RelativeLayout) findViewById(R.id.filter_footer);
		int footerBgColor = getColor(R.color.actionbar_background);
		// The footer gets the same tint rule as the header.
		tintViews(landeRix, getToolbarColor(),
			getConfigInfo().hasNextGenVersion()
					? AppHelper.parseColorOr(footerBgColor, getConfigInfo().getNavBgColor())
					: footerBgColor);

		this.nextButton = (ImageView) findViewById(R.id.slide_next);
		this.previousButton = (ImageView) findViewById(R.id.slide_previous);
		this.drawBar = (HorizontalScrollView) findViewById(R.id.drawbar);
		this.moreColorsLayout =
				(LinearLayout) findViewById(R.id.moreColorsLayout);

		this.selectedColor = (CircleImageView) findViewById(R.id.selectedColor);

		this.colorPickerImage =
				(CircleImageView) findViewById(R.id.colorPickerImage);

		this.penIcon = (ImageView) findViewById(R.id.drawPen);
		this.eraserIcon = (ImageView) findViewById(R.id.drawEraser);
		this.pencilIcon = (ImageView) findViewById(R.id.drawPencil);
		this.highlighterIcon = (ImageView) findViewById(R.id.drawMarker);

		this.penIcon.setOnClickListener(
				new SlideShowClickListener(this, 3));

		this.pencilIcon.setOnClickListener(
				new SlideShowClickListener(this, 4));

		this.highlighterIcon.setOnClickListener(
				new SlideShowClickListener(this, 5));

		this.eraserIcon.setOnClickListener(
				new SlideShowClickListener(this, 6));

		// A long press on the eraser goes to ClearDrawingListener; a tap goes to the eraser click
		// listener above.
		this.eraserIcon.setOnLongClickListener(new ClearDrawingListener(this));

		bookmarkIcon = (ImageView) findViewById(R.id.slide_bookmark);
		audioToggle = (ImageView) findViewById(R.id.audio_toggle);
		arsIcon = (ImageView) findViewById(R.id.ars_iv);

		// The audience response icon stays only when the config enables it and the presentation's
		// comma-separated button list has an entry exactly equal to "80". For example, "12,80"
		// shows it, while "800" or "12, 80" do not.
		boolean hasArsEnabled = false;
		if (getConfigInfo().hasAudienceResponseSystem()
				&& AppHelper.hasText(presentation.getButtons())) {
			String[] buttonArray = presentation.getButtons().split(",");
			for (String s : buttonArray) {
				if (s.equals("80")) {
					hasArsEnabled = true;
					break;
				}
			}
		}
		if (!hasArsEnabled) {
			arsIcon.setVisibility(View.GONE);
		}

		// The audio toggle is kept only when every access check passes and the presentation has
		// audio. It starts with the play icon, and both bitmaps are decoded only in that case.
		if (AppHelper.canViewSlides(presentation)
				&& presentation.userHasCorrectUnlockCode()) {

			if (AppHelper.isPresentationUnlocked(presentation)
					&& presentation.userHasCorrectAudioUnlockCode()) {
				if (presentation.hasAudio(updatedSlides,
						presentation.getPresentationData())) {
					this.audioPauseBitmap =
							BitmapFactory.decodeResource(this.getResources(),
									R.drawable.audiopause);
					this.audioPlayBitmap =
							BitmapFactory.decodeResource(this.getResources(),
									R.drawable.audioplay);
					audioToggle.setImageBitmap(this.audioPlayBitmap);
				} else {
					audioToggle.setVisibility(View.GONE);
				}

			} else {
				audioToggle.setVisibility(View.GONE);
			}
		} else {
			audioToggle.setVisibility(View.GONE);
		}

		// pencilMode is false on a new instance, so drawing starts with draw type 3 in the current
		// colour; selectPencil switches to type 1.
		if (pencilMode) {
			applyDrawStyle(1, this.drawColor);
		} else {
			applyDrawStyle(3, this.drawColor);
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		this.listView = new ListView(this);
		this.listView.setDividerHeight(0);
		this.listView.setCacheColorHint(Color.TRANSPARENT);
		this.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The slide list that showSlideSelect opens. Its adapter gets the activity in onResume and
		// loses it in onPause.
		adapter = new SlideShowAdapter(this, this.analytics, presentation, this.updatedSlides, selectedSpeakerId);
		this.listView.setAdapter(adapter);

		colorPopupLayout =
				(LinearLayout) inflater.inflate(R.layout.color_select_popup,
						null);
		GridLayout layout = (GridLayout) colorPopupLayout.findViewById(R.id.colorGrid);

		// One square per palette colour is added to the grid, sized by color_select_size. Its
		// click listener carries the colour with a last argument of 1, while the footer swatches
		// below use 0.
		for (String color : paletteColors) {
			int widthPx =
					(int) this.getResources()
							.getDimension(R.dimen.color_select_size);

			View v = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, widthPx);
			v.setLayoutParams(params);
			v.setBackgroundColor(Color.parseColor(color));
			v.setOnClickListener(new ActionClickListener(this, color, 1));
			layout.addView(v);
		}

		// With no slides the header keeps only the share icon; the slide picker, the bookmark and
		// both arrows are hidden.
		if (presentation.getSlidesCount(updatedSlides, selectedSpeakerId) == 0) {
			shareIcon.setVisibility(View.VISIBLE);
			slideSelectIcon.setVisibility(View.GONE);

			bookmarkIcon.setColorFilter(getColor(R.color.white));
			bookmarkIcon.setVisibility(View.GONE);

			nextButton.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
		}

		this.selectedColor.setOnClickListener(
				new SlideShowClickListener(this, 0));
		this.colorPickerImage.setOnClickListener(
				new SlideShowClickListener(this, 1));

		// Each of the eight footer colours becomes a round swatch with a grey border in the
		// more-colours row, with 8 px margins on its right and bottom.
		for (String color : this.footerColors) {
			CircleImageView drawingImageview = new CircleImageView(this);
			int widthPx =
					(int) this.getResources().getDimension(
							R.dimen.footer_iv);

			ColorDrawable btnColor = new ColorDrawable(Color.parseColor(color));
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(widthPx, widthPx);
			layoutParams.setMargins(0, 0, 8, 8);

			drawingImageview.setImageDrawable(btnColor);
			drawingImageview.setLayoutParams(layoutParams);

			drawingImageview.setBorderWidth(2);
			drawingImageview.setBorderColor(Color.GRAY);

			drawingImageview.setOnClickListener(
					new ActionClickListener(this, color, 0));
			this.moreColorsLayout.addView(drawingImageview);
		}
	}

	/**
	 * On event.
	 * 
	 * @param event
	 *            the event
	 */
	@Subscribe
	public void onEvent(final PlaybackStartedEvent event) {
		// EventBus may call subscribers on the posting thread, so the icon change is moved to the
		// UI thread.
		runOnUiThread(() -> markAudioPlaying(this));
	}

	/**
	 * Mark audio playing.
	 */
	public static void markAudioPlaying(SlideShowActivity activity) {
		// Marks playback as running and shows the pause icon. mutate gives the drawable its own
		// state, so the tint does not spread to other drawables that share it.
		activity.audioPlaying = true;
		activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
		DrawableCompat.setTint(activity.audioToggle.getDrawable().mutate(),
				activity.getToolbarColor());
	}

	/**
	 * On event.
	 * 
	 * @param event
	 *            the event
	 */
	@Subscribe
	public void onEvent(final SlideAudioCompletedEvent event) {
		// Moved to the UI thread in the same way as the playback-started event, since it changes
		// views.
		runOnUiThread(new ActionRunnable(2, this, event));
	}

	/**
	 * Shows the play icon when the current slide's audio completed and
	 * advances to the next slide when auto play is on.
	 */
	public static void handleSlideChanged(SlideShowActivity activity, SlideAudioCompletedEvent event){
		// Audio events use 0-based slide indices, as goToSlide posts i - 1. With currentSlide 3,
		// only a completion for index 2 changes the icon; completions for other slides are
		// ignored.
		if (event.getSlideIndex() == (activity.currentSlide - 1)) {
			activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);
			DrawableCompat.setTint(activity.audioToggle.getDrawable().mutate(),
					activity.getToolbarColor());
			// Auto advance needs auto play on, the config not skipping auto play, and navigating
			// mode, so drawing or typing notes never turns the page.
			if (activity.autoPlayAudio && !AppHelper.isTrueValue(activity.getConfigInfo().getSkipAudioAutoPlay()) && activity.navigating) {
				activity
						.goToSlide(activity.currentSlide + 1);
			}
		}
	}

	/**
	 * On destroy.
	 */
	@Override
	protected final void onDestroy() {
		// Audio is paused only when the activity is finishing, so a rotation does not stop
		// playback.
		if (isFinishing() && presentation.hasAudio(updatedSlides,
				presentation.getPresentationData())) {
			EventBus.getDefault().post(new PauseRequestEvent());
		}

		super.onDestroy();
		// Each layer still held is released after the base teardown, and then the array is
		// dropped.
		for (int i = 0; i < layers.size(); i++) {
			DrawingLayer layer = (DrawingLayer) layers.get(i);
			if (layer != null) {
				layer.release();
			}
		}

		layers = null;

		Navigation.loadConference(this, this.getConference());
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		// Fewer pages are kept built beside the shown one, and the image cache is cleared.
		pager.setOffscreenPageLimit(1);

		ImageCacheHelper.clearCache();
	}

	/**
	 * On pause.
	 */
	@Override
	protected final void onPause() {
		super.onPause();

		// Notes and marks of the slide shown are saved before the adapter loses its activity
		// reference, which onResume gives back.
		persistNotes();
		saveCoords(currentSlide);

		adapter.setActivity(null);
	}

	/**
	 * Saves the notes text of the current slide when it changed.
	 */
	private void persistNotes() {
		// Nothing is saved while the slide's layer is not built.
		if (layers.get(currentSlide) == null) {
			return;
		}
		NotesData noteGroup =
				((DrawingLayer) layers.get(currentSlide)).getNotesData();
		// A write happens only when the editor text differs from the stored text, so leaving a
		// slide without typing writes nothing.
		boolean textChanged =
				!notesEditor.getText().toString().equals(noteGroup.getNotesText());
		if (textChanged) {
			noteGroup.setNotesText(notesEditor.getText().toString());
			noteGroup.setVersion(Integer.toString(slideVersion));

			// The row is handed to saveNotesData and also updated in the local database; a
			// database failure is only printed.
			saveNotesData(noteGroup);

			try {
				notesDao.update(noteGroup);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * synchronized keeps two calls on this activity from overlapping. The coords are copied into a
	 * new list, so the background task works on a snapshot while drawing continues. Nothing
	 * happens when the layer or its coords are missing.
	 */
	final synchronized void saveCoords(int slideNumber) {
		DrawingLayer lay = (DrawingLayer) layers.get(slideNumber);
		if (lay == null) {
			return;
		}
		if (lay.getCoords() == null) {
			return;
		}
		new SaveCoordsTask(this, new ArrayList<>(
				lay.getCoords()), lay.getNotesData()).execute();
	}

	/**
	 * On resume.
	 */
	@Override
	protected final void onResume() {
		super.onResume();

		// Re-attaches the adapter and shows the remembered slide. Pager items are 0-based, so
		// slide 5 is item 4.
		adapter.setActivity(this);

		pager.setCurrentItem(currentSlide - 1);
		if (presentation.isPortraitImage()) {
			// For portrait slide images the arrow bitmaps are rotated 90 degrees. The next arrow
			// moves to the left edge above the footer and the previous arrow moves below the
			// header; addRule with 0 removes a rule, which drops their vertical centring.
			Matrix matrix = new Matrix();
			nextButton.setScaleType(ImageView.ScaleType.MATRIX);
			previousButton.setScaleType(ImageView.ScaleType.MATRIX);
			matrix.postRotate(90);
			Bitmap bmpNext =
					BitmapFactory.decodeResource(getResources(),
							R.drawable.next_arrow);
			Bitmap bmpPrev =
					BitmapFactory.decodeResource(getResources(),
							R.drawable.prev_arrow);

			bmpNext =
					Bitmap.createBitmap(bmpNext, 0, 0, bmpNext.getWidth(),
							bmpNext.getHeight(), matrix, true);
			bmpPrev =
					Bitmap
							.createBitmap(bmpPrev, 0, 0, bmpPrev.getWidth(),
									bmpPrev.getHeight(), matrix, true);
			nextButton.setImageBitmap(bmpNext);
			previousButton.setImageBitmap(bmpPrev);

			RelativeLayout.LayoutParams nextParams =
					(RelativeLayout.LayoutParams) nextButton.getLayoutParams();
			nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			nextParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			nextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			nextParams
					.addRule(RelativeLayout.ABOVE, R.id.filter_footer);
			nextButton.setLayoutParams(nextParams);

			RelativeLayout.LayoutParams prevParams =
					(RelativeLayout.LayoutParams) previousButton
							.getLayoutParams();
			prevParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			prevParams.addRule(RelativeLayout.BELOW, R.id.slide_show_header);
			previousButton.setLayoutParams(prevParams);

		}
	}

	/**
	 * Save instance state.
	 * 
	 * @param t
	 *            the bundle to save into
	 */
	@Override
	protected final void onSaveInstanceState(final Bundle t) {
		// Every key written here is read back in onCreate, so a key changed in one place must
		// change in the other.
		super.onSaveInstanceState(t);
		t.putBoolean("drawing", drawing);
		t.putBoolean("highlighting", highlighting);
		t.putBoolean("navigating", navigating);
		t.putBoolean("noteTaking", noteTaking);
		t.putBoolean("erasing", erasing);
		t.putInt("curSlideIndex", currentSlide);
		t.putBoolean("isAudioPlayingState", audioPlaying);
		t.putString("drawColor", drawColor);
	}

	@Override
	protected final void setupViews() {

	}

	/**
	 * Next slide.
	 * 
	 * @param v
	 *            the v
	 */
	public void nextSlide(View v) {
		int i = currentSlide;
		boolean redirect = false;
		// With a speaker chosen, reaching that speaker's last slide closes the activity with a
		// toast, and goToSlide below ignores the out-of-range number. Example: with 5 slides and
		// currentSlide 5, the activity finishes and goToSlide(6) returns at once. Without a
		// speaker, the same tap is only ignored by goToSlide.
		if (selectedSpeakerId != -1 && i >= presentation.getSlidesCount(updatedSlides, selectedSpeakerId)) {
			finish();
			AppHelper
			.showToast(SlideShowActivity.this,"You've reached the end of this speakers' slides. Please select a new slide deck");
			redirect = true;
		}

		if (redirect) {
			finish();
		}

		goToSlide(currentSlide + 1);
	}

	/**
	 * Previous slide.
	 * 
	 * @param v
	 *            the v
	 */
	public void previousSlide(View v) {
		goToSlide(currentSlide - 1);
	}

	/**
	 * Go to slide.
	 * 
	 * @param i
	 *            the slide number, starting at 1
	 */
	public final void goToSlide(final int i) {
		// Numbers outside 1 to the slide count are ignored; with 10 slides, goToSlide(0) and
		// goToSlide(11) do nothing.
		if (i < 1
				|| i > presentation.getSlidesCount(updatedSlides, selectedSpeakerId)) {
			return;
		}
		// Notes are saved only when the page really changes, and before currentSlide moves, so the
		// editor text is stored under the slide being left.
		if (pager.getCurrentItem() != i - 1) {
			persistNotes();
			pager.setCurrentItem(i - 1);
		}

		// Choosing a slide also closes the slide list popup.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		/**
		 * Check for an audio and if presentation hasAudio
		 */
		if (presentation.hasAudio(updatedSlides,
									presentation.getPresentationData())) {
			// The player gets the new 0-based index. While audio is on, auto play starts the new
			// slide's audio; otherwise the audio is paused.
			EventBus.getDefault().post(new SlideChangeEvent(i - 1));

			if (audioPlaying) {
				if (autoPlayAudio) {
					startAudio();
				} else {
					stopAudio();
				}
			}
		}

		currentSlide = i;

		/**
		 * Previous / Next / Slide Counter
		 */
		if (AppHelper.canViewSlides(presentation)
				&& presentation.userHasCorrectUnlockCode()) {
			// The counter reads current/total, such as "3/10"; without access it always reads
			// "1/1".
			slideCounter.setText(currentSlide + "/"
					+ presentation.getSlidesCount(updatedSlides, selectedSpeakerId));
		} else {
			slideCounter.setText("1/1");
		}

		// The previous arrow hides on slide 1, and the next arrow hides on the last slide only
		// when no speaker is chosen; with a speaker, a tap there closes the activity through
		// nextSlide. Without PDF access or slide access, both arrows hide, swiping turns off and
		// the access toast is posted.
		if (presentation.hasPdfAccess()
				&& AppHelper.canViewSlides(presentation)) {
			if (currentSlide == 1) {
				previousButton.setVisibility(View.INVISIBLE);
			} else {
				previousButton.setVisibility(View.VISIBLE);
			}
			if (currentSlide == presentation
					.getSlidesCount(updatedSlides, selectedSpeakerId) && selectedSpeakerId == -1) {
				nextButton.setVisibility(View.INVISIBLE);
			} else {
				nextButton.setVisibility(View.VISIBLE);
			}
		} else {
			previousButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			pager.setSwipeEnabled(false);
			EventBus.getDefault().post(
					new ToastMessage(2500, getConference().getConfig()
							.getInsuffienctAccessMessage(getResources()),
							getConference().getConfig().getNavBgColor(),
							getConference().getConfig().getNavFgColor()));
		}

		// A slide-view report with the event ID and the notes row ID is sent only when the slide's
		// layer exists.
		if (layers.get(currentSlide) != null) {

			NotesData data =
					((DrawingLayer) layers.get(currentSlide)).getNotesData();

			ReportingData repdata = new ReportingData();
			repdata.setAppEventID(data.getAppEventID());
			repdata.setDataId(
					"" + data.getId());
			repdata.setDataType("SlideViewsData");
			Navigation.sendReport(repdata);
		}
	}

	/**
	 * Load notes text.
	 */
	final void loadNotesText() {
		// The editor is cleared first, so a null notes text shows an empty editor rather than the
		// previous slide's text.
		notesEditor.setText("");
		NotesData noteGroup =
				((DrawingLayer) layers.get(currentSlide))
						.getNotesData();
		if (noteGroup.getNotesText() != null) {
			notesEditor.setText(noteGroup.getNotesText());
		}
	}

	/**
	 * Toggle bookmark.
	 * 
	 * @param v
	 *            the v
	 */
	@SuppressLint("NewApi")
	public void toggleBookmark(View v) {
		// Do nothing if clicked too fast
		if (SystemClock.elapsedRealtime() - lastBookmarkTime < bookmarkDebounce) {
			// Example: a second tap 400 ms after an accepted one is dropped. The time is stored
			// only after a toggle succeeds, so dropped taps do not extend the wait.
			return;
		}

		// The flag is stored as "1" or "0" and the icon colour follows it; the version is set
		// before the row is saved.
		NotesData data = ((DrawingLayer) layers.get(currentSlide)).getNotesData();
		if (AppHelper.isTrueValue(data.getNotesBookmark())) {
			data.setNotesBookmark("0");
			bookmarkIcon.setColorFilter(getColor(R.color.white));
		} else {
			data.setNotesBookmark("1");
			bookmarkIcon.setColorFilter(getColor(R.color.yellow_es));
		}
		data.setVersion(Integer.toString(slideVersion));
		saveNotesData(data);
		lastBookmarkTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Arsclicked.
	 * 
	 * @param v
	 *            the v
	 */
	public void arsClicked(View v) {

		AccountDetails accountDetails =
				EventScribeApplication.getAccountDetails();
		Presentation lecture = presentation;
		Context ctx = getApplicationContext();
		// The user's schedule entry for this presentation and event is looked up and passed to
		// ArsUrlBuilder, together with the account, the slide number and both server URLs.
		AppUserRepository scheduleDao = new ScheduleDao(ctx);
		SessionState state = new SessionState();
		state.putLabel("appEventID",
				EventScribeApplication.getAccountDetails().getAppEventID());
		state.putLabel("schedulePresentationID", presentation.getId());
		ScheduleData userData = (ScheduleData) scheduleDao.findFirst(state);
		// currentSlide is already 1 based, so it is the shown slide's number.
		String slideNumber = "" + currentSlide;
		String arsUrl = getAppInfo().getServerUrl();
		String configArsUrl =
				getConfigInfo().getArsUrl();

		ArsUrlBuilder builder =
				new ArsUrlBuilder(accountDetails, lecture, userData, slideNumber, arsUrl,
						configArsUrl);
		String ars = builder.build();
		Navigation.openUrl(v.getContext(), ars);
	}

	@Override
	public void dismiss(final View v) {
		// Close popup if showing: the slide list, or the color grid that also shows the dismisser.
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
		if (this.slidePopup != null && this.slidePopup.isShowing()) {
			this.slidePopup.dismiss();
		}
		// The overlay is hidden every time, even when no popup was open.
		dismisser.setVisibility(View.GONE);
	}

	/**
	 * Show Slidelist from popup window
	 * 
	 * @param view
	 */
	public void showSlideSelect(View view) {
		LinearLayout actLay =
				(LinearLayout) findViewById(R.id.slide_view_group);

		// Each call makes a new popup around the same list view, full height at the pager's left
		// edge. The overlay is shown and brought to the front before the popup opens.
		popupWindow = new PopupWindow(listView);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		dismisser.setVisibility(View.VISIBLE);
		dismisser.bringToFront();
		popupWindow.showAtLocation(pager, Gravity.LEFT, 0, 0);
	}

	/**
	 * toggleAudio play / pause
	 *
	 * @param v
	 */
	public void toggleAudio(View v) {
		// The choice depends on audioPlaying, which stopAudio clears at once but which startAudio
		// leaves to the playback-started event.
		if (audioPlaying) {
			stopAudio();
		} else {
			startAudio();
		}
	}

	private void stopAudio() {
		// The flag is cleared at once and the play icon is shown; autoPlayAudio keeps its value.
		audioPlaying = false;
		EventBus.getDefault().post(new PauseRequestEvent());
		audioToggle.setImageBitmap(audioPlayBitmap);
		DrawableCompat.setTint(audioToggle.getDrawable().mutate(),
				getToolbarColor());
	}

	private void startAudio() {
		// Starting also turns auto play on, so later slide changes keep playing while audio is on.
		// The request carries the 1-based currentSlide, unlike the 0-based index in
		// SlideChangeEvent.
		autoPlayAudio = true;
		EventBus.getDefault().post(new PlayRequestEvent(currentSlide, selectedSpeakerId));
		audioToggle.setImageBitmap(audioPauseBitmap);
		DrawableCompat.setTint(audioToggle.getDrawable().mutate(),
				getToolbarColor());
	}

	/**
	 * Enables or disables swiping, zooming and touch drawing for the
	 * current mode.
	 */
	private void applyImageLoadState(PhotoViewAttacher attacher) {
		// Without slide access every touch feature is off. Drawing or erasing use the draw
		// listener with zoom and swipe off; highlighting uses its own listener; navigating or
		// notes give the touches back to the zoom attacher, with swipe and zoom.
		if (AppHelper.canViewSlides(presentation)
				&& presentation.userHasCorrectUnlockCode()) {
			// Drawing or erasing wins over highlighting, which wins over navigating or notes. When
			// every flag is false, nothing on the attacher changes.
			if (!drawing && !erasing) {
				if (highlighting) {
					pager.setSwipeEnabled(false);
					attacher.getImageView().setOnTouchListener(highlightTouchListener);
					attacher.setZoomable(false);
					attacher.setAllowParentInterceptOnEdge(false);
				} else if (navigating || noteTaking) {
					pager.setSwipeEnabled(true);
					attacher.getImageView().setOnTouchListener(attacher);
					attacher.setZoomable(true);
					attacher.setAllowParentInterceptOnEdge(true);
				}
			} else {
				pager.setSwipeEnabled(false);
				attacher.getImageView().setOnTouchListener(drawTouchListener);
				attacher.setZoomable(false);
				attacher.setAllowParentInterceptOnEdge(false);
			}
		} else {
			pager.setSwipeEnabled(false);
			attacher.getImageView().setOnTouchListener(attacher);
			attacher.setZoomable(false);
			attacher.setAllowParentInterceptOnEdge(false);
		}
	}

	/**
	 * Start note taking.
	 */
	public final void startNoteTaking() {
		// hide editing layer
		this.drawBar.setVisibility(View.GONE);

		// navigating is cleared here, but noteTaking is set only at the end. When startNavigating
		// ran just before, every flag is false at applyImageLoadState, so the attacher keeps the
		// swipe and zoom that startNavigating set. When restoreMode calls this with noteTaking
		// already true, the navigating-or-notes branch applies them.
		navigating = false;

		applyImageLoadState(
				((DrawingLayer) layers.get(currentSlide)).getZoomAttacher());

		// In landscape, notes mode crops the slide image to fill; the other modes use fit-center.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((DrawingLayer) layers.get(
					currentSlide)).getZoomAttacher()
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		notesEditor.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params =
				(LinearLayout.LayoutParams) notesEditor.getLayoutParams();
		// With no slides the editor fills the height; otherwise it gets a layout weight of 7.
		if (presentation.getSlidesCount(updatedSlides, selectedSpeakerId) == 0) {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			params.weight = 7;
		}
		notesEditor.setLayoutParams(params);

		RelativeLayout.LayoutParams nextParams =
				(RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		nextParams.addRule(RelativeLayout.ALIGN_LEFT, notesEditor.getId());

		// toggleSoftInput flips the keyboard, so keyboardVisible keeps a second call from hiding
		// it; hideKeyboard clears the flag. SOFT_INPUT_STATE_ALWAYS_VISIBLE is applied only when
		// the editor got focus.
		if (!keyboardVisible) {
			keyboardVisible = true;
			InputMethodManager inputMethodManager =
					(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
			if (notesEditor.requestFocus()) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
		// The saved text is loaded only when entering notes mode, so a restore while already
		// taking notes keeps what is in the editor.
		if (!noteTaking) {
			loadNotesText();
		}
		// The flags are set last, so the checks above still see the previous mode.
		noteTaking = true;
		highlighting = false;
		drawing = false;
		erasing = false;
	}

	/**
	 * Apply draw style.
	 * 
	 * @param drawType
	 *            the draw type
	 * @param color
	 *            the color
	 */
	public final void applyDrawStyle(final int drawType, final String color) {
		// Color.parseColor throws IllegalArgumentException on an unknown colour string, before any
		// field changes. The fill paint is translucent yellow (alpha 60 of 255) at twice the
		// stroke width. The stroke paint comes from AppHelper with the draw type and colour, and
		// the highlight paint is reset to defaults.
		ColorDrawable cd = new ColorDrawable(Color.parseColor(color));
		this.drawColor = color;
		int width = strokeWidth;
		Paint drawPaint1 = new Paint();
		drawPaint1.setARGB(60, 255, 255, 0);
		drawPaint1.setStyle(Paint.Style.FILL);
		drawPaint1.setStrokeWidth(width * 2);
		this.drawPaint = drawPaint1;
		paintColor = color;
		Paint paint = AppHelper.createStrokePaint(strokeWidth, drawType, color);
		this.strokePaint = paint;
		this.highlightPaint = new Paint();
		selectedColor.setImageDrawable(cd);
	}

	/**
	 * Start drawing.
	 */
	public final void startDrawing() {
		// The flags are set before applyImageLoadState, so the draw branch is chosen.
		drawBar.setVisibility(View.VISIBLE);

		highlighting = false;
		drawing = true;
		noteTaking = false;
		erasing = false;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((DrawingLayer) layers.get(
					currentSlide)).getZoomAttacher()
					.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = false;

		applyImageLoadState(
				((DrawingLayer) layers.get(currentSlide)).getZoomAttacher());

		// Hide keyboard
		hideKeyboard();
		notesEditor.setVisibility(View.GONE);
		// The style is applied after the flags and reads pencilMode, which selectPen and
		// selectPencil set before calling this.
		if (pencilMode) {
			applyDrawStyle(1, this.drawColor);
		} else {
			applyDrawStyle(3, this.drawColor);
		}
	}

	/**
	 * Start erasing.
	 */
	public final void startErasing() {
		// Erasing uses the same draw touch listener as drawing, and the current paint is left
		// unchanged.
		drawBar.setVisibility(View.VISIBLE);

		highlighting = false;
		drawing = false;
		noteTaking = false;
		erasing = true;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((DrawingLayer) layers.get(
					currentSlide)).getZoomAttacher()
					.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = false;

		applyImageLoadState(
				((DrawingLayer) layers.get(currentSlide)).getZoomAttacher());

		// Hide keyboard
		hideKeyboard();
		notesEditor.setVisibility(View.GONE);
	}
	
	/**
	 * Start highlighting.
	 */
	public final void startHighlighting() {
		// The draw bar is not shown here; selectHighlighter shows it through selectTool.
		highlighting = true;
		drawing = false;
		noteTaking = false;
		erasing = false;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((DrawingLayer) layers.get(
					currentSlide)).getZoomAttacher()
					.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		navigating = false;

		applyImageLoadState(
				((DrawingLayer) layers.get(currentSlide)).getZoomAttacher());

		// Hide keyboard
		hideKeyboard();
		notesEditor.setVisibility(View.GONE);

	}

	/**
	 * Start navigating.
	 */
	public final void startNavigating() {
		// Hides the tools, the keyboard and the editor, and gives swipe and zoom back through
		// applyImageLoadState.
		drawBar.setVisibility(View.GONE);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((DrawingLayer) layers.get(
					currentSlide)).getZoomAttacher()
					.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

		navigating = true;
		drawing = false;
		highlighting = false;
		noteTaking = false;
		erasing = false;

		applyImageLoadState(
				((DrawingLayer) layers.get(currentSlide)).getZoomAttacher());
		hideKeyboard();
		notesEditor.setVisibility(View.GONE);
	}

	protected final void restoreMode() {
		// When several flags are set, the priority is highlighting, drawing, note taking, erasing,
		// then navigating. refreshDrawingView calls this so the page shown gets the touch handling
		// of the current mode.
		if (this.highlighting) {
			startHighlighting();
		} else if (this.drawing) {
			startDrawing();
		} else if (this.noteTaking) {
			startNoteTaking();
		} else if (this.erasing) {
			startErasing();
		} else {
			startNavigating();
		}
	}

	private void hideKeyboard() {
		// The flag is cleared so the next startNoteTaking shows the keyboard again.
		keyboardVisible = false;
		InputMethodManager imm =
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(notesEditor.getWindowToken(), 0);
	}

	/**
	 * On checked changed.
	 * 
	 * @param group
	 *            the group
	 * @param checkedId
	 *            the id
	 */
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// The checked button's tag is compared with the navigate, draw, highlight and notes
		// strings.
		String tag = (String) group.findViewById(checkedId).getTag();
		final String navigate = getString(R.string.navigate);
		final String draw = getString(R.string.draw);
		final String highlight = getString(R.string.highlight);
		String notes = getString(R.string.notes);
		// Text typed in the editor is saved and put back into the layer before the mode changes,
		// so it is not lost when the editor hides.
		if (noteTaking) {
			persistNotes();
			DrawingLayer layer = (DrawingLayer) layers
					.get(currentSlide);
			layer.getNotesData()
					.setNotesText(notesEditor.getText().toString());
		}

		if (tag.equals(navigate)) {
			startNavigating();
		} else if (tag.equals(draw)) {
			startDrawing();
		} else if (tag.equals(highlight)) {
			startHighlighting();
		} else if (tag.equals(notes)) {
			// Navigating runs first so the attacher gets swipe and zoom; notes mode then takes
			// over and keeps those settings.
			startNavigating();
			startNoteTaking();
		}
	}

	/**
	 * Marks the given tool as active and shows the draw bar.
	 */
	private void selectTool(ImageView tool, int activeIcon) {
		// All four tools are reset to their inactive icons before the chosen one is lit, so only
		// one shows as active.
		penIcon.setImageResource(R.drawable.ic_pen_inactive);
		pencilIcon.setImageResource(R.drawable.ic_pencil_inactive);
		eraserIcon.setImageResource(R.drawable.ic_eraser_inactive);
		highlighterIcon.setImageResource(R.drawable.ic_highlighter_inactive);
		drawBar.setVisibility(View.VISIBLE);
		tool.setImageResource(activeIcon);
	}

	/**
	 * pencilMode is set before startDrawing, which reads it and picks draw type 3 for the pen.
	 */
	public static void selectPen(SlideShowActivity activity) {
		activity.pencilMode = false;
		activity.startDrawing();
		activity.selectTool(activity.penIcon, R.drawable.ic_pen);
	}

	/**
	 * Here startDrawing picks draw type 1.
	 */
	public static void selectPencil(SlideShowActivity activity) {
		activity.pencilMode = true;
		activity.startDrawing();
		activity.selectTool(activity.pencilIcon, R.drawable.ic_pencil);
	}

	/**
	 * pencilMode is cleared, so a later startDrawing uses the pen style.
	 */
	public static void selectHighlighter(SlideShowActivity activity) {
		activity.pencilMode = false;
		activity.startHighlighting();
		activity.selectTool(activity.highlighterIcon,
				R.drawable.ic_highlighter);
	}

	/**
	 * pencilMode is left as it is, so going back to drawing keeps the previous pen or pencil
	 * style.
	 */
	public static void selectEraser(SlideShowActivity activity) {
		activity.startErasing();
		activity.selectTool(activity.eraserIcon, R.drawable.ic_eraser);
	}

	/**
	 * The navigation fragment gets the event ID and is added into navContainerId on the back stack
	 * under its type name, so Back removes it. The view's context must be a BaseActivity.
	 */
	public static void openNavigation(SlideShowActivity activity, View v) {
		String eventId = activity.getConference().getEventId();
		FragmentTransaction trans =
				((BaseActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
		NavigationFragment frag = new NavigationFragment();
		Bundle args = new Bundle();
		args.putString("eventIdExtra", eventId);
		frag.setArguments(args);
		String tag = FragmentType.NAVIGATION_FRAG.getName();
		trans.add(R.id.navContainerId, frag, tag);
		trans.addToBackStack(tag);
		trans.commit();
	}

	/**
	 * 42 colours in seven groups of six, each group running from dark to light; each colour
	 * becomes a square in the colour grid.
	 */
	protected String[] paletteColors =
			new String[] {// black to white
					"#000000", "#444444", "#7D7D7D", "#C0BFBF", "#E5E5E5",
							"#FEFEFE",
							// red
							"#D22C1E", "#EB6D68", "#ED8885", "#F0A5A3",
							"#F4C2C1",
							"#F8E0DF",
							// orange
							"#DA7A2D", "#E78738", "#F09A52", "#F2AB6B",
							"#F4BD8A",
							"#F7D1AB",
							// yellow
							"#ECEC4D", "#F6F662", "#FBFB75", "#FBFB8B",
							"#FEFEA7",
							"#FEFEBF",
							// green
							"#6FF048", "#85F762", "#9AFB7C", "#ADFB95",
							"#BDFCA9",
							"#D3FCC5",
							// blue
							"#0003EE", "#3739F4", "#595AF5", "#8686F6",
							"#A6A6F8",
							"#CCCCFA",
							// purple
							"#721378", "#972F9E", "#B050B7", "#CE71D5",
							"#E799EC",
							"#F3C6F6"};

	/** The footer colors. */
	protected String[] footerColors =
			new String[] {"#000000", "#FFFFFF", "#FF0000", "#FFA500",
					"#FFFF00", "#00CD00", "#0000FF", "#8000FF"};

	/** The current draw color. */
	protected String drawColor;

	/** The draw bar. */
	HorizontalScrollView drawBar = null;
	/** The more colors layout. */
	LinearLayout moreColorsLayout = null;

	/** The selected color. */
	CircleImageView selectedColor = null;

	/** The color picker image. */
	CircleImageView colorPickerImage = null;

	/**
	 * selectTool swaps these between their active and inactive images.
	 */
	ImageView pencilIcon = null;
	ImageView penIcon = null;
	ImageView highlighterIcon = null;
	ImageView eraserIcon = null;

	private ImageView arsIcon;

	/**
	 * Created with the field, so it exists when onCreate registers it on the pager.
	 */
	private ViewPager.OnPageChangeListener pageListener = new SlideShowPageListener(this);

	/** Pages kept built on each side of the shown one; lowered to 1 in onLowMemory. */
	int offscreenPageLimit = 2;

	/** The header icons. */
	ImageView slideSelectIcon = null;
	/**
	 * Hidden when the config suppresses share URLs, and shown when there are no slides.
	 */
	ImageView shareIcon = null;
	ImageView nav_menu_view = null;
	ImageView bookmarkIcon = null;

	/** The notes editor. */
	EditText notesEditor = null;

	/** The color grid shown in slidePopup. */
	LinearLayout colorPopupLayout = null;

	/** The slide list popup. */
	PopupWindow popupWindow = null;

	/** Touch listeners of the slide image: freehand lines (and erasing), and highlights. */
	final DrawTouchListener drawTouchListener = new DrawTouchListener(this, 0);
	final DrawTouchListener highlightTouchListener = new DrawTouchListener(this, 1);

	/**
	 * The transparent bitmap the marks are painted on. One bitmap serves every page of the same
	 * size: it is cleared and painted again with the marks of the slide shown.
	 */
	private Bitmap drawingBitmap = null;

	/**
	 * The bitmap is reused while the requested size matches and replaced otherwise. For example,
	 * two 1024×768 pages share one bitmap, and a 768×1024 page makes a new one. ARGB_8888 keeps an
	 * alpha channel, so unpainted pixels stay transparent.
	 */
	final Bitmap getDrawingBitmap(Size size) {
		if (drawingBitmap == null || drawingBitmap.getWidth() != size.getWidth()
				|| drawingBitmap.getHeight() != size.getHeight()) {
			drawingBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(),
					Bitmap.Config.ARGB_8888);
		}
		return drawingBitmap;
	}

	/** Clears the marks painted for the slide shown. */
	final void resetCanvas() {
		// layers is keyed by slide number; nothing happens when the layer or its canvas is
		// missing.
		DrawingLayer layer = layers.get(currentSlide);
		if (layer != null && layer.getCanvas() != null) {
			// CLEAR mode sets every pixel to transparent, whereas drawing a transparent colour in
			// the default mode would leave the marks in place.
			layer.getCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
	}

	/** Paints the given marks on the canvas of the slide shown. */
	final void loadDrawings(List<CoordsData> coords, NotesData notes) {
		DrawingLayer layer = layers.get(currentSlide);
		// Nothing is painted when coords is null or the layer has no canvas.
		if (layer != null && layer.getCanvas() != null && coords != null) {
			redrawLayer(coords, layer.getCanvas());
		}
	}

	/** Shows the bookmark state and, while typing notes, the notes text of a slide. */
	static void showNotes(SlideShowActivity activity, int slideNumber) {
		// The notes text is loaded only in notes mode, since the editor is hidden in the other
		// modes.
		updateBookmarkIcon(activity, slideNumber);
		if (activity.noteTaking) {
			activity.loadNotesText();
		}
	}

	/** Redraws the page shown and applies the current mode to its image. */
	final void refreshDrawingView() {
		// invalidate schedules a redraw of the page view. restoreMode then reapplies the mode to
		// this page's zoom attacher, since each layer has its own.
		DrawingLayer layer = layers.get(currentSlide);
		if (layer != null && layer.getView() != null) {
			layer.getView().invalidate();
		}
		restoreMode();
	}

	private static void tintViews(ViewGroup headerLayout, int themeColor, int bgColor) {
		// Only direct children are tinted, and TextView also covers subclasses such as EditText
		// and Button. Each ImageView drawable is mutated before tinting, so drawables shared with
		// other views keep their colour. The background is replaced last.
		for (int i = 0; i < headerLayout.getChildCount(); i++) {
			View child = headerLayout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(themeColor);
			} else if (child instanceof ImageView) {
				Drawable d = ((ImageView) child).getDrawable();
				DrawableCompat.setTint(d.mutate(), themeColor);
			}
		}
		headerLayout.setBackground(new ColorDrawable(bgColor));
	}

	/**
	 * With the next-generation config, the nav foreground colour goes through parseColorOr with
	 * the resource colour as the other argument; otherwise the resource colour is returned.
	 */
	private int getToolbarColor() {
		String navFgColor =
				getConfigInfo().getNavFgColor();
		int defaultActionbarColor =
				getColor(R.color.ios_actionbar_button);
		return getConfigInfo().hasNextGenVersion()
				? AppHelper.parseColorOr(defaultActionbarColor, navFgColor)
				: defaultActionbarColor;
	}
}
