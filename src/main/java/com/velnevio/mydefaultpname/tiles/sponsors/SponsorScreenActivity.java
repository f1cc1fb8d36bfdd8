/*
 * Shows a sponsor screen as a full-screen slideshow with one slide per widget. Each slide draws
 * one image set at random by weight and times itself with a progress bar. onCreate looks up the
 * home screen widget, onResume checks that it still has slides and shows the saved index, and
 * advanceSlide moves forward or leaves. The tick timer and its relaying subject live in a
 * RetentionFragment, so after a rotation the running countdown continues. Invalid states end in
 * finishToHome.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenTypedDaoHolder;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

import app.util.AppHelper;
import app.launcher.ActivityLauncher;
import retention.RetentionFragment;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SponsorScreenActivity extends BaseActivity {

    /**
     * Built for each slide in showWidget and null until the first slide is shown, which is why
     * onTouchEvent checks it.
     */
    private GestureDetectorCompat touchListener;

    private HomeScreenWidget homeScreenWidget;

    /**
     * Counts 50 ms ticks for the current slide. It is handed to the retention fragment so it
     * survives rotation.
     */
    private Observable tickTimer;
    /**
     * Relays timer ticks on the main thread. As a BehaviorSubject, it gives the latest tick to a
     * subscriber that joins after a rotation.
     */
    private rx.subjects.Subject progressSubject;

    /**
     * Receives the relayed ticks for the current slide. It is unsubscribed on every pause and
     * before each slide change.
     */
    private Subscriber progressSubscription;

    // The current index for the local widgets array
    private int currentIndex = 0;

    // The ID of the image set to show again after a configuration change, or -1
    private int currentImageSetId = -1;

    public static final int INITIAL_INDEX = 0;

    SponsorScreenWidget currentWidget;
    private SponsorScreenImageSet currentImageSet;

    /**
     * Links progressSubject to progressSubscription. It is cut only when the activity pauses for
     * good, not on a rotation.
     */
    private Subscription imageSubscription;

    ItemTracker widgetPresenter;

    private SponsorScreen sponsorScreen;

    private RetentionFragment retentionFragment;

    @BindView(R.id.current_index_tv)
    TextView indexDisplay;

    @BindView(R.id.ad_iv)
    CustomRoundedImageView ad;

    @BindView(R.id.ad_progress)
    ProgressBar progressBar;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Restores the slide position and the server ID of the chosen image set saved by
     * onSaveInstanceState. All view work waits for onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentViewAndBind(R.layout.sponsor_screen);

        // Load the widget ID of the tapped SponsorScreen and get a
        // reference to that widget for later
        long widgetId = getIntent().getLongExtra("homeScreenWidgetId", -1);
        HomeScreenTypedDaoHolder daoHolder = new HomeScreenTypedDaoHolder(getApplicationContext(), 1);

        // A missing extra gives -1, which is narrowed to int for the lookup. A failed lookup
        // leaves homeScreenWidget null.
        homeScreenWidget = (HomeScreenWidget) daoHolder.findById((int) widgetId);
        widgetPresenter = new ItemTracker(new ReportingClient(getApplicationContext(), 0), getConference().getEventId());
        // Tracked only when the lookup found a widget; onResume's validity check handles a null one.
        if (homeScreenWidget != null) {
            widgetPresenter.trackViewedId((int) homeScreenWidget.getId());
        }

        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex", INITIAL_INDEX);
            currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
        }
    }

    /**
     * Stops the tick subscriber on every pause. On a configuration change it keeps the timer, the
     * subject and the image subscription alive, so showWidget can reattach to them.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // Prevent new images from being selected
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }

        // Unhook references and clear things out in case this isn't a rotation
        if (!isChangingConfigurations()) {
            if (retentionFragment != null) {
                retentionFragment.setTickTimer(null);
                retentionFragment.setProgressSubject(null);
            }

            if (imageSubscription != null) {
                imageSubscription.unsubscribe();
            }
        }
    }

    @Override
    protected final void setupViews() { }

    @Override
    public final void onResume() {
        super.onResume();

        // If this is no longer valid data, send them to the homescreen
        boolean widgetHasData;
        widgetHasData = homeScreenWidget != null
            && homeScreenWidget.getScreen() != null
            && homeScreenWidget.getScreen().getWidgetsCollection() != null;

        if (widgetHasData) {
            // Display this widget's image set
            showWidget(currentIndex);
        } else {
            // This view is not being displayed with valid sponsor data, so take them back
            // to the homescreen
            finishToHome();
        }
    }

    /**
     * Saves the slide position and the server ID of the image set on screen, so showWidget picks
     * the same set again after a rotation.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        outState.putInt("currentImageSetId", currentImageSet.getId());

        super.onSaveInstanceState(outState);
    }

    /**
     * Gestures go to the current slide's detector first; the default handling still runs
     * afterwards.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the slide at index. It finds the widget, sets the background, picks and loads an image
     * set, sets up the progress bar and gestures, then attaches to a new or retained tick timer.
     */
    private void showWidget(int index) {
        sponsorScreen = homeScreenWidget.getScreen();

        // The collection has no index access, so it is walked with a counter. The whole collection
        // is always walked, and an index past the end leaves selectedWidget null.
        int count = 0;
        SponsorScreenWidget selectedWidget = null;
        for (SponsorScreenWidget widget : sponsorScreen.getWidgetsCollection()) {
            if (count == index) {
                widgetPresenter.trackViewedId(widget.getId());
                selectedWidget = widget;
            }
            count++;
        }
        currentWidget = selectedWidget;

        // A slide without image sets sends the user home.
        if (currentWidget.getImageSet() == null) {
            finishToHome();
        } else {

            String bgColor = currentWidget.getBgRGBA();
            if (AppHelper.hasText(bgColor)) {
                ColorDrawable layout = new ColorDrawable(app.util.UiHelpers.parseRgba(bgColor));
                rootLayout.setBackground(layout);
            }

            Collection<SponsorScreenImageSet> images = currentWidget.getImageSet();
            SponsorScreenImageSet selectedImageSet = null;

            // If only one image, no need to do a bunch of RNG stuff
            if (images.size() == 1) {
                for (SponsorScreenImageSet imageSet : images) {
                    selectedImageSet = imageSet;
                }
            } else if (images.size() != 0) {
                // Total of the chance multipliers
                float totalMult = 0;
                for (SponsorScreenImageSet i : images) {
                    totalMult += i.getChanceMult();
                }

                // Do RNG
                float rng = new Random().nextFloat();

                // Passes the draw and the weight total through ActivityLauncher.interpolate. The
                // result is compared with running sums of the weights below.
                float normalizedRandom = ActivityLauncher.interpolate(totalMult, 0, rng, 0);

                // Takes the first set whose running sum exceeds the draw. With weights 1 and 3 the
                // sums are 1 and 4, so a draw of 2.5 skips the first set and takes the second.
                // Once a set is picked the rest are skipped, except that a set whose server ID
                // matches the saved one replaces the pick and clears the saved ID.
                float rollingSum = 0;
                for (SponsorScreenImageSet imageSet : images) {
                    rollingSum += imageSet.getChanceMult();

                    if (currentImageSetId != -1
                        && currentImageSetId == imageSet.getId()) {
                        // The saved image set is shown again; reset so it is only restored once
                        currentImageSetId = -1;
                    } else if (!(normalizedRandom < rollingSum) || selectedImageSet != null) {
                        continue;
                    }
                    selectedImageSet = imageSet;
                }
            }

            // Reached for an empty set collection, or when no running sum exceeds the draw.
            if (selectedImageSet == null) {
                finishToHome();
                return;
            }

            currentImageSet = selectedImageSet;

            // The file name depends on the current orientation, so a rotation loads the other
            // image of the same set.
            String imageUrl = sponsorScreen.getImageUrl() + "/";
            if (AppHelper.isLandscape(getApplicationContext())) {
                imageUrl += currentImageSet.getLandImage();
            } else {
                imageUrl += currentImageSet.getPortImage();
            }

            String accessibilityLabel = currentImageSet.getAccessibilityLabel();

            int fitMode = currentImageSet.getFitMode();

            // Assign our image
            ad.setContentDescription(accessibilityLabel);

            // The rounded image view handles modes 2 and 3 itself; every other mode maps to a
            // standard ScaleType.
            if (fitMode == 3 || fitMode == 2) {
                ad.applyFitMode(currentImageSet.getFitMode());
            } else {
                ad.setScaleType(SharedHelpers.scaleTypeForFitMode(fitMode));
            }
            analytics.displayRoundedImage(ad, imageUrl);

            // Counts one step per 50 ms tick, so an interval of 5 gives 1000 * 5 / 50 = 100
            // progress steps.
            final int MAX_PROGRESS_COUNT = (int) (1000f * currentWidget.getTimeInterval() / 50f);

            // Configure the progress bar
            SponsorScreenProgress progress = currentWidget.getProgress();
            if (progress == null || !progress.isEnabled()) {
                progressBar.setVisibility(View.GONE);
                indexDisplay.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                layoutParams.leftMargin = progress.getShortEdgeMargin();
                layoutParams.rightMargin = progress.getShortEdgeMargin();

                View holder = progressBar;

                // Scales the bar vertically by the configured height; a height of zero or less
                // falls back to a factor of 10.
                if (progress.getBarHeight() > 0) {
                    holder.setScaleY(progress.getBarHeight());
                } else {
                    holder.setScaleY(10);
                }

                // Tints the progress layer and the background layer with the configured RGBA
                // colours; SRC_IN keeps each layer's shape.
                LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
                drawable
                    .findDrawableByLayerId(android.R.id.progress)
                    .setColorFilter(app.util.UiHelpers.parseRgba(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);
                drawable
                    .findDrawableByLayerId(android.R.id.background)
                    .setColorFilter(app.util.UiHelpers.parseRgba(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);

                progressBar.setMax(MAX_PROGRESS_COUNT);
                // Shows the 1-based position, so index 1 of 5 slides reads "2 / 5".
                indexDisplay.setText((currentIndex + 1) + " / " + sponsorScreen.getWidgetsCollection().size());
            }

            // Reconfigure the touch listener
            touchListener = new GestureDetectorCompat(this, new SponsorGestureListener(
                this, currentImageSet, currentWidget.isFlickEnabled()));

            FragmentManager fm = getSupportFragmentManager();

            // Found by tag, so an activity recreated after rotation gets the fragment that still
            // holds the running timer.
            RetentionFragment retentionFragment = (RetentionFragment) fm.findFragmentByTag("retentionFragment");

            if (retentionFragment == null) {
                retentionFragment = new RetentionFragment();
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.add(retentionFragment, "retentionFragment");
                transaction.commit();
            }

            this.retentionFragment = retentionFragment;

            progressSubscription = new ProgressSubscriber(this);

            // Populate the tickTimer and progressSubscriber items
            // Either obtain the existing ones if set, or start up a new one
            if (retentionFragment.getTickTimer() == null) {
                // No pre-existing ticktimer for this retention fragment, generate
                // a new one

                final int TICK_INTERVAL = (int) (1000f * currentWidget.getTimeInterval() / 50f);

                // Emits TICK_INTERVAL ticks 50 ms apart, the same count as the bar's maximum, then
                // completes.
                tickTimer = Observable.interval(50L, TimeUnit.MILLISECONDS).take(TICK_INTERVAL);

                progressSubject = rx.subjects.BehaviorSubject.create();

                rx.Scheduler workerThread = Schedulers.computation();

                // Produces ticks on the computation scheduler, drops them if the consumer lags,
                // and delivers them to the subject on the main thread.
                tickTimer
                    .subscribeOn(workerThread)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressSubject);
            } else {
                // After a rotation this reuses the retained timer and subject, so the countdown
                // continues where it was.
                tickTimer = retentionFragment.getTickTimer();
                progressSubject = retentionFragment.getProgressSubject();
            }

            imageSubscription = progressSubject.asObservable().subscribe(progressSubscription);

            // Stored for every slide, so the next configuration change finds the current timer.
            retentionFragment.setTickTimer(tickTimer);
            retentionFragment.setProgressSubject(progressSubject);
        }
    }

    /**
     * Clears the widget's screen before passing the widget to the click provider, then closes this
     * activity. With no widget, it only finishes.
     */
    private void finishToHome() {
        HomeWidgetClickProvider provider = new HomeWidgetClickProvider(
            this,
            new TileActionDispatcher(getConference()),
            EventScribeApplication.getAccountDetails(),
            widgetPresenter,
            getConfigInfo()
        );

        if (homeScreenWidget != null) {
            homeScreenWidget.setScreen(null);
            provider.handleWidgetClick(homeScreenWidget);
        }
        finish();
    }

    /**
     * Drops the retained timer first, so the next showWidget builds a fresh timer for the new
     * slide instead of reattaching to the old one.
     */
    static void advanceSlide(SponsorScreenActivity activity) {
        activity.retentionFragment.setTickTimer(null);

        if (activity.progressSubscription != null) {
            activity.progressSubscription.unsubscribe();
        }

        // With 3 slides, index 1 moves on to 2 because 2 > 1. Index 2 gives 2 > 2, which is false,
        // so the slideshow ends.
        boolean hasMoreWidgets = activity.sponsorScreen.getWidgetsCollection().size() - 1 > activity.currentIndex;
        if (hasMoreWidgets) {
            activity.currentIndex++;
            activity.showWidget(activity.currentIndex);
        } else {
            activity.finishToHome();
        }
    }
}
