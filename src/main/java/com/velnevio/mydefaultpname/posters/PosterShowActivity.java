package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.concurrent.SharedExecutor;
import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.util.AppHelper;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full screen view of one poster's image, which can be zoomed and moved. The poster comes in the
 * "posterData" intent extra; Navigation opens this screen only once the image is in the disk
 * cache. The primary button toggles the poster's bookmark, the secondary one plays its audio.
 */
public class PosterShowActivity extends BaseActivity {

	PosterData poster = null;
	PosterRepository posterStore;
	PosterSettings posterSettings;

	/** Whether the poster is bookmarked, as last read from the database. */
	boolean bookmarked = false;

	ImageView posterImage;
	ProgressBar progressBar;
	TextView headerText;
	View speakerLabel;
	TextView speakerText;
	ImageView bookmarkButton;
	Button audioButton;

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.posterStore = new PosterRepository(getApplicationContext());
		this.poster = (PosterData) getIntent().getSerializableExtra("posterData");
		this.posterSettings = getConfigInfo().getEventJson().getPosterSettings();
		setContentView(R.layout.poster_show);

		posterImage = findViewById(R.id.poster_show_image_iv);
		progressBar = findViewById(R.id.progress_bar);
		headerText = findViewById(R.id.poster_show_header_tv);
		speakerLabel = findViewById(R.id.poster_show_speaker_label_tv);
		speakerText = findViewById(R.id.poster_show_speaker_tv);
		bookmarkButton = findViewById(R.id.poster_show_bookmark_iv);
		audioButton = findViewById(R.id.poster_show_audio_btn);

		findViewById(R.id.poster_show_root).setBackgroundColor(posterSettings.getBackgroundColor());
		headerText.setTextColor(posterSettings.getForegroundColor());
		speakerText.setTextColor(posterSettings.getForegroundColor());

		bookmarkButton.setOnClickListener(new PosterShowClickListener(this, 0));
		audioButton.setOnClickListener(new PosterShowClickListener(this, 1));
		audioButton.setVisibility(poster.hasAudio() ? View.VISIBLE : View.GONE);

		this.bookmarked = AppHelper.isTrueValue(poster.getBookmarked());
		updateHeader(this);
		applyPosterFilter(this);

		// The image is read from the disk cache, full size, so that zooming in keeps it sharp.
		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheOnDisk(true);
		builder.setCacheInMemory(false);
		builder.setScaleType(ImageScaleType.NONE);
		ImageConfig options = builder.build();
		analytics.displayImageWithOptionsAndListener(posterImage,
				new PosterShowImageListener(this), options, getPosterUrl(poster));

		// The stored row may hold a newer bookmark state than the copy in the intent.
		SharedExecutor.INSTANCE.execute(new PosterShowRunnable(this, 0));
	}

	@Override
	protected final void onDestroy() {
		if (posterImage != null && posterImage.getTag() instanceof PhotoViewAttacher) {
			((PhotoViewAttacher) posterImage.getTag()).cleanup();
		}
		super.onDestroy();
	}

	/**
	 * The URL of the poster image in the account's poster quality, the key under which
	 * Navigation.showPoster caches it.
	 */
	static String getPosterUrl(PosterData poster) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		return poster.getFilenameURL(account, EventScribeApplication.getSettingsInfo(), null,
				account.getPosterQuality(), false);
	}

	/**
	 * Toggles the poster's bookmark, saves it and sends the change to the server.
	 */
	public static void onPrimaryAction(PosterShowActivity activity) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		// Fetch the bookmark status in case it changed.
		activity.posterStore.prepareUpdate(activity.poster);
		activity.poster.toggleBookmark(account, !AppHelper.isTrueValue(activity.poster.getBookmarked()));
		activity.posterStore.save(activity.poster);

		SyncDataDao sdao = new SyncDataDao(EventScribeApplication.getInstance(), activity.getConference());
		SyncData data = new SyncData();
		data.setDataId(activity.poster.getPosterID());
		data.setDataType("PosterData");
		data.setPostData(activity.poster.getSyncPostData(account));
		sdao.insertSyncData(data);
		Navigation.startSync(EventScribeApplication.getInstance(), data, null, null);

		activity.bookmarked = AppHelper.isTrueValue(activity.poster.getBookmarked());
		applyPosterFilter(activity);
	}

	/**
	 * Plays the poster's audio, with its captions when it has them.
	 */
	public static void onSecondaryAction(PosterShowActivity activity) {
		if (!activity.poster.hasAudio()) {
			return;
		}
		Intent i = new Intent(activity, PosterExoPlayerService.class);
		i.putExtra("localMp3UriExtra", activity.poster.getAudioUri(activity.getConfigInfo()));
		i.putExtra("networkVTTUriExtra", activity.poster.getCaptionsFile());
		ContextCompat.startForegroundService(activity, i);
	}

	/**
	 * Runs off the main thread: reloads the poster's stored row, then shows its header and
	 * bookmark state on the main thread.
	 */
	public static void loadPosterData(PosterShowActivity activity) {
		activity.posterStore.prepareUpdate(activity.poster);
		activity.bookmarked = AppHelper.isTrueValue(activity.poster.getBookmarked());
		activity.runOnUiThread(new PosterShowRunnable(activity, 2));
		activity.runOnUiThread(new PosterShowRunnable(activity, 1));
	}

	/**
	 * Shows whether the poster is among the bookmarked posters (the poster search's bookmarked
	 * filter) on the bookmark button.
	 */
	public static void applyPosterFilter(PosterShowActivity activity) {
		if (activity.bookmarked) {
			activity.bookmarkButton.setImageResource(R.drawable.bookmark_on);
			activity.bookmarkButton.setContentDescription(activity.getString(R.string.poster_show_remove_bookmark));
		} else {
			activity.bookmarkButton.setImageResource(R.drawable.bookmark_off);
			activity.bookmarkButton.setContentDescription(activity.getString(R.string.poster_show_add_bookmark));
		}
	}

	/**
	 * Shows the poster's number and title in the action bar and the header, and its presenter
	 * below; the presenter label is hidden when there is no presenter name.
	 */
	public static void updateHeader(PosterShowActivity activity) {
		PosterData poster = activity.poster;
		CharSequence title;
		// e.g. number 12 gives "(12) Title"
		if (AppHelper.hasText(poster.getPosterNumber())) {
			title = Html.fromHtml("(" + poster.getPosterNumber() + ") " + poster.getTitle());
		} else {
			title = Html.fromHtml(AppHelper.defaultIfEmpty(poster.getPosterTitle(), ""));
		}
		activity.setActionBarTitle(title);
		activity.headerText.setText(title);

		String presenter = poster.getPresenterFullName();
		if (AppHelper.hasText(presenter)) {
			activity.speakerLabel.setVisibility(View.VISIBLE);
			activity.speakerText.setText(presenter);
			activity.speakerText.setVisibility(View.VISIBLE);
		} else {
			activity.speakerLabel.setVisibility(View.GONE);
			activity.speakerText.setVisibility(View.GONE);
		}
	}
}
