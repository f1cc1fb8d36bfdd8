/*
 * Full-screen activity that steps through the tutorial's sponsor widgets one at a time, each
 * showing a weighted random image set with an optional progress bar. onResume calls showWidget for
 * the current index, which draws the image and starts a 50 ms tick stream sized to the widget's
 * time interval. TutorialProgressSubscriber moves the bar on each tick and calls showNextWidget
 * when the stream ends, as does a fling when the widget allows it. The timer and its subject are
 * kept in a RetentionFragment, so a rotation resumes the same countdown. The index and the chosen
 * set id survive through the saved Bundle.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

import rx.android.schedulers.AndroidSchedulers;
import app.launcher.ActivityLauncher;
import image.display.ImageCacheHelper;
import app.navigation.Navigation;
import retention.RetentionFragment;
import rx.schedulers.Schedulers;
import app.util.AppHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TutorialActivity extends BaseActivity {
    @BindView(R.id.ad_iv)
    CustomRoundedImageView ad;
    @BindView(R.id.current_index_tv)
    TextView indexDisplay;
    @BindView(R.id.ad_progress)
    ProgressBar progressBar;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    
    public static final int FIRST_INDEX = 0;
    /**
     * Zero-based position in the settings' widget list; it is saved and restored across
     * recreation.
     */
    private int currentIndex = 0;
    private SponsorScreenWidget currentWidget;
    private SponsorScreenImageSet currentImageSet;
    /**
     * Set id restored from saved state, or -1 for none; the first weighted pick that meets this id
     * uses it and resets it to -1, so later widgets pick at random.
     */
    private int currentImageSetId = -1;
    private RetentionFragment retentionFragment;
    private TutorialSettings settings;
    /**
     * Defaults to true when the intent lacks the extra; when false, home is opened before
     * finishing after the last widget.
     */
    private boolean justFinish = false;
    private GestureDetectorCompat gestureDetector;
    private Subscription subscription;
    /**
     * A BehaviorSubject, so a subscriber that attaches after a rotation gets the latest tick at
     * once.
     */
    private rx.subjects.Subject progressSubject;
    private Observable timer;
    private Subscriber progressSubscription;

    @Override
    protected final void setupViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentViewAndBind(R.layout.sponsor_screen);
        // Defaults of 0 and -1 mean the first widget and a fresh random pick.
        if (savedInstanceState != null) {
            this.currentIndex = savedInstanceState.getInt("currentIndex", 0);
            this.currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
        }
        this.settings = this.getConfigInfo().getEventJson().getTutorialSettings();
        this.justFinish = this.getIntent().getBooleanExtra("justFinish", true);
    }

    /**
     * Precondition: index lies within the widget list; the method chooses and draws an image set,
     * styles the progress bar, and then attaches to a new or retained tick stream.
     */
    private void showWidget(int index) {
        this.currentWidget = (SponsorScreenWidget)this.settings.getSponsorScreenWidgets().get(index);
        // A widget with a null image map shows nothing and starts no timer.
        if(this.currentWidget.getImages() != null) {
            String bgHex = this.currentWidget.getBgRGBA();
            if(AppHelper.hasText(bgHex)) {
                this.rootLayout.setBackground(new ColorDrawable(app.util.UiHelpers.parseRgba(bgHex)));
            }
            SponsorScreenImageSet imageSet = null;
            Map imageSets = this.currentWidget.getImages();
            // A single set is used whatever its weight.
            if(imageSets.size() == 1) {
                Iterator imagePath = imageSets.values().iterator();
                while (imagePath.hasNext()){
                    imageSet = (SponsorScreenImageSet)imagePath.next();
                }
            } else if(imageSets.size() == 0) {
                // With no sets, nothing is shown and no timer is started.
                return;
            } else {
                // Weighted pick: with weights 1 and 3 the total is 4, and for a drawn value r the
                // first set wins when r < 1 and the second when 1 <= r < 4.
                float totalWeight = 0.0F;
                Iterator chooser=imageSets.values().iterator() ;
                while (chooser.hasNext()){
                    SponsorScreenImageSet path = (SponsorScreenImageSet)chooser.next();
                    totalWeight+=path.getChanceMult();
                }
                float random = ActivityLauncher.interpolate(totalWeight, 0.0F, (new Random()).nextFloat(), 0.0F);
                float iWeight = 0.0F;
                
                // Weighted pick; a set restored from saved state takes precedence
                imageSet = null;
                Iterator totalWeightIter=imageSets.values().iterator() ;
                while (totalWeightIter.hasNext()){
                    SponsorScreenImageSet iSet = (SponsorScreenImageSet)totalWeightIter.next();
                    iWeight+= iSet.getChanceMult();
                    // A restored set id overrides whatever the weighted draw picked earlier, so a
                    // rotation keeps showing the same image.
                    if (currentImageSetId != -1 && currentImageSetId == iSet.getId()){
                    	currentImageSetId = -1;
                    	imageSet = iSet;
                    }
                    else {
                    	if (random < iWeight && imageSet == null) {
                    		imageSet = iSet;
						}
                    }
                   
                }
                
            }
            
            String imageFilename=null;
            this.currentImageSet = imageSet;
            if(AppHelper.isLandscape(this.getApplicationContext())) {
                imageFilename = imageSet.getLandImage();
            } else {
                imageFilename = imageSet.getPortImage();
            }
            StringBuilder linoBuilder=new StringBuilder(); String baseUrl = this.settings.getImageBaseUrl();
            // Joins the base and the filename with exactly one slash: "img" or "img/" plus "a.png"
            // both give "img/a.png".
            String imagePath1 = linoBuilder.append(!baseUrl.endsWith("/")?baseUrl+"/":baseUrl).append(imageFilename).toString();
            Map imagePath2 = new HashMap<String,String>();   imagePath2.put(imageFilename, imagePath1);;
            imagePath1= (String) imagePath2.get(imageFilename);
            Objects.requireNonNull(imagePath1);
            File scaledArea = ImageCacheHelper.getValidCachedFile(imagePath1);
            Bitmap m_imageBitmap = BitmapFactory.decodeFile(scaledArea != null ? scaledArea.getAbsolutePath() : null);
            String alt = this.currentImageSet.getAccessibilityLabel();
            int fitMode = this.currentImageSet.getFitMode();
            this.ad.setContentDescription(alt);
            // Fit modes 2 and 3 are applied by the custom view itself; every other mode maps to a
            // standard ScaleType.
            if(fitMode != 3 && fitMode != 2) {
            	this.ad.setScaleType(SharedHelpers.scaleTypeForFitMode(fitMode));
            } else {
            	this.ad.applyFitMode(this.currentImageSet.getFitMode());
            }

            // When no bitmap could be decoded from the cache, a bundled placeholder is shown
            // instead.
            if(m_imageBitmap != null) {
                this.ad.setImageBitmap(m_imageBitmap);
            } else {
                this.ad.setImageResource(R.drawable.portraitad_notetaking);
            }

            SponsorScreenProgress progress = this.currentWidget.getProgress();
            // The interval is scaled by 1000 and split into 50 ms ticks: an interval of 5 gives
            // 5000 ms and 100 ticks, which is both the bar's maximum and the timer's take count.
            float timeInterval = 1000.0F * this.currentWidget.getTimeInterval();
            int total = (int)(timeInterval / 50.0F);
            if(progress != null && progress.isEnabled()) {
                android.widget.RelativeLayout.LayoutParams fgColor = (android.widget.RelativeLayout.LayoutParams)this.progressBar.getLayoutParams();
                fgColor.leftMargin = progress.getShortEdgeMargin();
                fgColor.rightMargin = progress.getShortEdgeMargin();
                ProgressBar layerDrawable = this.progressBar;
                // A non-positive bar height falls back to a vertical scale of 10.
                if(progress.getBarHeight() > 0) {
                	layerDrawable.setScaleY((float)progress.getBarHeight());
                } else {
                	layerDrawable.setScaleY(10.0F);
                }

                LayerDrawable fgColor1 = (LayerDrawable)this.progressBar.getProgressDrawable();
                Drawable bgColor = fgColor1.findDrawableByLayerId(android.R.id.progress);
                Drawable bgColor1 = fgColor1.findDrawableByLayerId(android.R.id.background);
                int progColor = app.util.UiHelpers.parseRgba(progress.getFgRGBA());
                int bgColor2 = app.util.UiHelpers.parseRgba(progress.getBgRGBA());
                bgColor.setColorFilter(progColor, PorterDuff.Mode.SRC_IN);
                bgColor1.setColorFilter(bgColor2, PorterDuff.Mode.SRC_IN);
                this.progressBar.setMax(total);
                // One-based counter, so the second of five widgets reads "2 / 5".
                int displayIndex = this.currentIndex + 1;
                this.indexDisplay.setText(displayIndex + " / " + this.settings.getSponsorScreenWidgets().size());
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.indexDisplay.setVisibility(View.GONE);
            }

            // A new detector is built for each widget so that taps and flicks use the current set
            // and the current flick setting.
            this.gestureDetector = new GestureDetectorCompat(this, new TutorialGestureListener(this, this.currentImageSet, this.currentWidget.isFlickEnabled()));
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // The tagged fragment survives configuration changes and carries the running timer to
            // the new activity instance.
            RetentionFragment rFragment = (RetentionFragment)fragmentManager.findFragmentByTag("retentionFragment");
            if(rFragment == null) {
                rFragment = new RetentionFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(rFragment, "retentionFragment");
                transaction.commit();
            }

            this.retentionFragment = rFragment;
            this.progressSubscription = new TutorialProgressSubscriber(this);
            // showNextWidget and a non-rotation onPause clear the retained timer, so a fresh
            // countdown starts here; otherwise the retained one is reattached mid-count.
            if(this.retentionFragment.getTickTimer() == null) {
            	float timeInterval1 = 1000.0F * this.currentWidget.getTimeInterval();
                int timeCount = (int)(timeInterval1 / 50.0F);
                this.timer = Observable.interval(50L, TimeUnit.MILLISECONDS).take(timeCount);
                this.progressSubject = rx.subjects.BehaviorSubject.create();
                // Ticks are produced on the computation scheduler and delivered on the main
                // thread, with ticks dropped if the UI falls behind; subscribing the subject
                // starts the timer at once.
                this.timer.subscribeOn(Schedulers.computation()).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(this.progressSubject);
            } else {
            	this.timer = this.retentionFragment.getTickTimer();
            	this.progressSubject = this.retentionFragment.getProgressSubject();
            }

            // Stored back so that a later recreation finds this timer and subject.
            this.subscription = this.progressSubject.asObservable().subscribe(this.progressSubscription);
            this.retentionFragment.setTickTimer(this.timer);
            this.retentionFragment.setProgressSubject(this.progressSubject);
        }
    }

    /**
     * Called by TutorialProgressSubscriber when the ticks end and by the gesture listener on a
     * fling. It drops the retained timer so showWidget builds a new one, then advances. With 3
     * widgets at index 2, 2 > 2 is false, so the activity leaves.
     */
    final void showNextWidget() {
        this.retentionFragment.setTickTimer(null);
        if(this.progressSubscription != null) {
        	this.progressSubscription.unsubscribe();
        }

        if(this.settings.getSponsorScreenWidgets().size() - 1 > this.currentIndex) {
        	this.showWidget(this.currentIndex += 1);
        } else {
            if(!this.justFinish) {
                Navigation.openHome(this);
            }

            this.finish();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if(this.progressSubscription != null) {
        	this.progressSubscription.unsubscribe();
        }

        // On a rotation the timer and subject stay in the fragment for the new instance. On a real
        // pause they are dropped, so onResume restarts this widget's countdown.
        if(!this.isChangingConfigurations() && this.retentionFragment != null) {
        	this.retentionFragment.setTickTimer(null);
        	this.retentionFragment.setProgressSubject(null);
            if(this.subscription != null) {
            	this.subscription.unsubscribe();
            }
        }

    }

    @Override
    protected final void onSaveInstanceState(Bundle b) {
        // Read back in onCreate.
        b.putInt("currentIndex", this.currentIndex);
        // Without a shown image set, -1 is stored so a random pick is made later.
        b.putInt("currentImageSetId", this.currentImageSet != null ? this.currentImageSet.getId() : -1);
        super.onSaveInstanceState(b);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume redraws the current widget, so returning from an opened link restarts that
        // widget's countdown and may draw a different set.
        this.showWidget(this.currentIndex);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector stays null until a widget with images has been shown.
        if(this.gestureDetector != null) {
        	this.gestureDetector.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }
}
