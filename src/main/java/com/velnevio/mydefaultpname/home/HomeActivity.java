package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.SocialActivity;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.scanner.ActionTask;
import app.util.AppHelper;

/**
 * The home screen for home screen versions 1 and below: one home image whose eight regions open
 * the main sections, a sponsor image placed in the image's lower left corner and a row of buttons.
 */
public class HomeActivity extends BaseActivity {

    /** Badge count used when no count has been received for the task screen */
    public static int defaultBadgeCount = 0;

    /** The home image; TileTouchListener maps touches on it to the layout slots */
    ImageView lillypadView;
    /** The sponsor image, sized and placed by BannerPreDrawListener once loaded */
    ImageView sponsorImage;

    // Regions of the home image in image pixels, two columns by four rows, left to right and
    // top to bottom.
    final RectF layoutSlot1 = new RectF();
    final RectF layoutSlot2 = new RectF();
    final RectF layoutSlot3 = new RectF();
    final RectF layoutSlot4 = new RectF();
    final RectF layoutSlot5 = new RectF();
    final RectF layoutSlot6 = new RectF();
    final RectF layoutSlot7 = new RectF();
    final RectF layoutSlot8 = new RectF();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        lillypadView = (ImageView) findViewById(R.id.lillypad);
        sponsorImage = (ImageView) findViewById(R.id.sponsor_image);

        Bitmap homeImage = loadHomeImage();
        lillypadView.setImageBitmap(homeImage);
        setLayoutSlots(homeImage.getWidth(), homeImage.getHeight());
        lillypadView.setOnTouchListener(new TileTouchListener(this));

        String sponsorUrl;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sponsorUrl = getAppInfo().getLandSponsorSplash();
        } else {
            sponsorUrl = getAppInfo().getPortSponsorSplash();
        }
        if (AppHelper.hasText(sponsorUrl)) {
            analytics.displayImageWithListener(sponsorImage, sponsorUrl, new HomeImageLoadListener(this));
        } else {
            sponsorImage.setVisibility(View.GONE);
        }

        ConfigInfo config = getConfigInfo();
        findViewById(R.id.home_sync_button).setOnClickListener(new SyncClickListener(this));
        findViewById(R.id.home_scan_qr_button).setOnClickListener(new ScanQrClickListener(this));
        findViewById(R.id.home_messages_button).setOnClickListener(new MessagesClickListener(this));
        findViewById(R.id.home_sponsors_button).setOnClickListener(new SponsorsClickListener(this));
        findViewById(R.id.home_photos_button).setOnClickListener(new PhotosClickListener(this));
        findViewById(R.id.home_settings_button).setOnClickListener(new SettingsClickListener(this));

        View social = findViewById(R.id.home_social_button);
        social.setOnClickListener(new SocialClickListener(this));
        if (!config.hasSocial()) {
            social.setVisibility(View.GONE);
        }
        View facebook = findViewById(R.id.home_facebook_button);
        facebook.setOnClickListener(new FacebookClickListener(this));
        if (!AppHelper.hasText(config.getFacebookURL())) {
            facebook.setVisibility(View.GONE);
        }
        View twitter = findViewById(R.id.home_twitter_button);
        twitter.setOnClickListener(new TwitterClickListener(this));
        if (!AppHelper.hasText(config.getTwitterURL())) {
            twitter.setVisibility(View.GONE);
        }
        View slides = findViewById(R.id.home_download_slides_button);
        slides.setOnClickListener(new PresentationsDownloadClickListener(this));
        if (!config.hasPresentations()) {
            slides.setVisibility(View.GONE);
        }
        View posters = findViewById(R.id.home_download_posters_button);
        posters.setOnClickListener(new DownloadPostersClickListener(this));
        if (!config.hasPosters()) {
            posters.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the home image as a bitmap, so touch points and the letterbox can be worked out in
     * image pixels.
     */
    private Bitmap loadHomeImage() {
        Drawable art = ContextCompat.getDrawable(this, R.drawable.lillypad);
        if (art instanceof BitmapDrawable) {
            return ((BitmapDrawable) art).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(art.getIntrinsicWidth(), art.getIntrinsicHeight(),
                                            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        art.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        art.draw(canvas);
        return bitmap;
    }

    private void setLayoutSlots(int width, int height) {
        RectF[] slots = {layoutSlot1, layoutSlot2, layoutSlot3, layoutSlot4,
                         layoutSlot5, layoutSlot6, layoutSlot7, layoutSlot8};
        float slotWidth = width / 2f;
        float slotHeight = height / 4f;
        for (int i = 0; i < slots.length; i++) {
            int column = i % 2;
            int row = i / 2;
            slots[i].set(column * slotWidth, row * slotHeight,
                         (column + 1) * slotWidth, (row + 1) * slotHeight);
        }
    }

    @Override
    protected final void setupViews() {
        menuHelper = ActionBarFactory.create(7, this.getConference());
        setBannerView(new BannerViewBinder(getAppInfo(),
                                           getBannerView(),
                                           analytics,
                                           getTileHelper()).resolveBanner("Home"));
    }

    public void gotoSocial(View v) {
        Navigation.openMenu(this, 14, null);
    }

    public void gotoMessages(View v) {
        Navigation.openMessageSearch(this);
    }

    public void gotoTwitter(View v) {
        Intent intent = new Intent(this, SocialActivity.class);
        intent.putExtra("socialOption", 2);
        startActivity(intent);
    }

    public void gotoFacebook(View v) {
        Intent intent = new Intent(this, SocialActivity.class);
        intent.putExtra("socialOption", 1);
        startActivity(intent);
    }

    public void gotoSponsors(View v) {
        startActivity(new Intent(this, BoothSponsorSearchActivity.class));
    }

    public void gotoSettings(View v) {
        Navigation.openSettings(this, 0);
    }

    public void gotoPhotos(View v) {
        startActivity(new Intent(this, PhotoSearchActivity.class));
    }

    public void gotoExhibitors(View v) {
        Navigation.openExhibitorMap(this);
    }

    /**
     * Refreshes the event data in the background, unless leads are still being sent.
     */
    public void synchData(View v) {
        if (AppHelper.isLeadSyncRunning(this)) {
            startActivity(PopupActivity.createIntent(this, getString(R.string.please_wait),
                                                     getString(R.string.lead_pushing_alert_msg)));
        } else {
            Navigation.enqueueEventInfoWork(this, getConference().getEventId());
            Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
            Navigation.loadConference(this, getConference());
        }
    }

    /**
     * Opens the QR code scanner once the camera permission is granted.
     */
    public void scanQR(View v) {
        new ActionTask(this, 7).start();
    }

    public void downloadAllPresentations(View v) {
        Navigation.openImageDownloader(this);
    }

    public void downloadAllPosters(View v) {
        Navigation.openAllImageDownloader(this);
    }
}
