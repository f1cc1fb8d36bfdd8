/*
 * Plays one audio track per presentation slide in response to EventBus events. onStartCommand
 * loads the presentation, an AudioConfigEvent builds the per-slide URI list, and each
 * SlideChangeEvent for a new position replaces the player with a fresh one that prepares that
 * slide's audio asynchronously. Play and pause requests act at once when the player allows it, and
 * otherwise queue a task on the player. The handlers share state through prepared, loadFailed and
 * currentIndex. A config event must arrive after the presentation loads and before any slide
 * change, or the URI list stays empty and the slide change ends with loadFailed set.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseService;

import java.util.ArrayList;

import media.AudioPlayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import audio.AudioConfigEvent;
import audio.PauseRequestEvent;
import audio.PlayRequestEvent;
import audio.PlaybackStartedEvent;
import audio.SlideChangeEvent;
import audio.SlideAudioCompletedEvent;
import events.StopRequestEvent;
import app.log.Logger;
import app.model.NameHolder;

public class PresentationPlayerService
		extends BaseService {
	private Presentation presentation = null;

	/**
	 * Position whose audio the current player holds. The value -1 matches no position, so the next
	 * slide change always loads.
	 */
	private int currentIndex = -1;
	private ArrayList<String> audioUris = null;
	private boolean audioVariant = false;
	/**
	 * Set true only by the notify helpers and reset to false on every new slide position. It
	 * decides whether a play request starts playback or is queued.
	 */
	boolean prepared = false;
	/**
	 * Set only when both load attempts for a slide fail, and cleared on the next change to a
	 * different position.
	 */
	private boolean loadFailed = false;
	private int audioQuality = -1;
	private AudioPlayer mediaPlayer = null;

	/**
	 * Passed to the listeners on the first load attempt, while the fallback attempt passes 1.
	 */
	public static final int initialState = 0;

	public static void notifySlideChanged(PresentationPlayerService extras,
			int index) {
		extras.prepared = true;
		EventBus.getDefault().post(new SlideAudioCompletedEvent(index));
	}

	public static void notifySlideSelected(PresentationPlayerService extras,
			int index) {
		extras.prepared = true;
		EventBus.getDefault().post(new SlideAudioCompletedEvent(index));
	}
    
    /**
     * Uses currentIndex rather than an argument for the event, and requires mediaPlayer to be
     * non-null.
     */
    static void resumePlayback(PresentationPlayerService extras) {
        extras.mediaPlayer.start();
        EventBus.getDefault().post(new PlaybackStartedEvent(extras.currentIndex));
    }

	@Override
	public final void onCreate() {
		super.onCreate();
		// The player is created before registering on the bus, so handlers such as the pause
		// handler, which do not null-check mediaPlayer, never see it unset.
		this.mediaPlayer = new AudioPlayer();
		this.mediaPlayer.reset();
		this.audioUris = new ArrayList();
		EventBus.getDefault().register(this);
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A START_STICKY service can be restarted with a null intent, and in that case the
		// presentation field is left unchanged.
		if (intent != null) {
			String confCode = intent.getStringExtra("eventIdExtra");
			String id = intent.getStringExtra("presentationIdExtra");
			Conference conf = Conference.getConference(confCode);
			PresentationLoader mgr = new PresentationLoader(getApplicationContext(),conf);
			this.presentation = mgr.getById(id);
		}
		return START_STICKY;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.mediaPlayer != null) {
			try {
				// Stop runs only on a prepared, playing player. Exceptions from stop or reset are
				// swallowed so release still runs.
				if (this.mediaPlayer.isPrepared() && this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.stop();
				}
				this.mediaPlayer.reset();
			} catch (Exception ignored) {
			}
			this.mediaPlayer.release();
		}
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(AudioConfigEvent event) {
		// The variant is stored even with no presentation loaded, but the quality and URI list
		// change only when a presentation is present.
		this.audioVariant = event.isAudioVariant();
		if (this.presentation != null) {
			this.audioQuality = event.getAudioQuality();
			// Slide numbers are 1-based, but audioUris is 0-based, so the URI for slide 1 sits at
			// index 0; a repeated config event replaces the existing list, and the next slide
			// change, whichever slide it names, loads that slide's audio.
			this.audioUris.clear();
			for (int i = 1; i <= this.presentation
					.getSlidesCount(this.audioVariant); i++) {
				this.audioUris.add(this.presentation.getSlideAudioURI(i,
						this.audioVariant, this.audioQuality));
			}
			this.currentIndex = -1;
		}
	}

	@Subscribe
	public void onEvent(PlayRequestEvent event) {
		// A failed load posts an error message on every play request until a different slide
		// position is loaded.
		if (this.loadFailed) {
			EventBus.getDefault().post(new NameHolder("Error: Could not load audio."));
		} else {
			if (this.prepared) {
				this.mediaPlayer.start();
				EventBus.getDefault().post(new PlaybackStartedEvent(this.currentIndex));
			} else {
				// When the player is not yet prepared, the request is wrapped and queued to run
				// once preparation finishes.
				mediaPlayer.addPreparedTask(new CancelClickListener(this, event));
			}
		}
	}

    @Subscribe
    public void onEvent(PauseRequestEvent event) {
        if (mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.addPreparedTask(new NoopPlayCallback());
        }
    }

	@Subscribe
	public void onEvent(SlideChangeEvent event) {
		int position = event.getPosition();
		// A change to the position already loaded does nothing, so current playback continues.
		if (this.currentIndex != position) {
			this.prepared = false;
			this.loadFailed = false;
			// The old player is paused, rewound, stopped, reset and released, and never reused, so
			// listeners from an earlier slide cannot act on the new one.
			if ((this.mediaPlayer != null) && (this.mediaPlayer.isPlaying())) {
				this.mediaPlayer.pause();
				this.mediaPlayer.seekTo(0);
			}
			if (this.mediaPlayer != null) {
				try {
					if (this.mediaPlayer.isPrepared()) {
						if (this.mediaPlayer.isPlaying()) {
							this.mediaPlayer.stop();
						}
					}
					this.mediaPlayer.reset();
				} catch (Exception ignored) {
				}
				this.mediaPlayer.release();
			}
			mediaPlayer = new AudioPlayer();
			mediaPlayer.reset();
			try {
				this.mediaPlayer.reset();
				// API 26 and later set AudioAttributes with media usage. Older versions fall back
				// to the STREAM_MUSIC stream type.
				if (Build.VERSION.SDK_INT >= 26) {
					Logger.logDebug("setAudioAttributes()");
					AudioAttributes attributes = new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_MEDIA)
							.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
							.build();
					mediaPlayer.setAudioAttributes(attributes);
				} else {
					Logger.logDebug("setAudioStreamType()");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				// Position indexes the list directly. With an empty list, get(0) throws here and
				// again in the fallback, so loadFailed ends up true.
				mediaPlayer.setDataSource(this.audioUris.get(position));
				mediaPlayer
						.setOnErrorListener(new BannerController(initialState));
				mediaPlayer.prepareAsync();
				mediaPlayer.addPreparedTask(new PrepareCallback(this, position, initialState));
				mediaPlayer.setOnCompletionListener(
						new CompletionListener(position, initialState));
				mediaPlayer.setOnInfoListener(new InfoListener(initialState));
			} catch (Exception e) {
				Logger.logThrowable(e);
				try {
					mediaPlayer.reset();
					if (Build.VERSION.SDK_INT >= 26) {
						Logger.logDebug("setAudioAttributes()");
						AudioAttributes attributes = new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_MEDIA)
								.setContentType(
										AudioAttributes.CONTENT_TYPE_MUSIC)
								.build();
						mediaPlayer.setAudioAttributes(attributes);
					} else {
						Logger.logDebug("setAudioStreamType()");
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					}
					mediaPlayer.setDataSource(this.audioUris.get(position));
					mediaPlayer.setOnErrorListener(
							new BannerController(1));
					mediaPlayer.prepareAsync();
					mediaPlayer
							.addPreparedTask(new PrepareCallback(
									this, position, 1));
					mediaPlayer
							.setOnCompletionListener(new CompletionListener(
									position, 1));
					mediaPlayer.setOnInfoListener(
							new InfoListener(1));
				} catch (Exception ex) {
					Logger.logThrowable(ex);
					this.loadFailed = true;
				}
			}
			// This is set even after a failed load, so another change to the same position does
			// not retry; only a different position reloads.
			this.currentIndex = position;
		}
	}

	@Subscribe
	public void onEvent(StopRequestEvent event) {
		// Stopping the service leads to onDestroy, which releases the player and unregisters from
		// the bus.
		stopSelf();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}
