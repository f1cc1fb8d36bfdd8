/*
 * Shows one feed item's photo full screen with save, email and text buttons. onCreate reads the
 * FeedData extra, builds a shareable from it, themes the buttons and status bar from the config
 * colors, then loads the photo uncached through the component with a loading listener. Save first
 * requests storage permissions and lets the callback do the rest; email and text share the
 * shareable's file. onDestroy cleans up the PhotoViewAttacher kept in the image view's tag.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.janus.JanusSettingType;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.scanner.StoragePermissionRequest;
import app.util.AppHelper;
import app.util.ThemeStyler;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FeedImageActivity extends EventActivity {

	@BindView(R.id.image_iv) ImageView image;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.save) TextView save;
	@BindView(R.id.email) TextView email;
	@BindView(R.id.text) TextView text;
	@BindView(R.id.root_view) View rootView;
	@BindView(R.id.share_buttons) LinearLayout shareButtons;
    @BindView(R.id.toolbar) Toolbar toolbar;

    public static final int INITIAL_TAB = 0;
    /**
     * Set in onCreate; the email and text handlers read it, so they rely on onCreate having run.
     */
    FeedImageShareable shareable;
    ImageConfig cacheResetOptions = null;
    private FeedData feedData;
    private ImageListener fullImageListener = null;
    ImageListener thumbnailListener = null;
    ImageConfig imageOptions = null;

    @Override protected final int getLayoutResId() {
        return R.layout.feed_image_activity;
    }

    @OnClick(R.id.save)
    void saveClicked() {
        // The save itself happens in FeedImagePermissionCallback, which holds this activity, once
        // the permission result arrives.
        requestPermissions(StoragePermissionRequest.STORAGE_PERMISSIONS, new FeedImagePermissionCallback(this));
    }

    @OnClick(R.id.email)
    void emailClicked() {
        AppHelper.sendHtmlEmail(this, null, null, null, shareable.getShareFile());
    }

    @OnClick(R.id.text)
    void textClicked() {
        AppHelper.shareImageBySms(this, shareable.getShareFile());
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);

        // The intent must carry a FeedData under this key; feedData.getPhoto() below dereferences
        // it.
        feedData = getIntent().getParcelableExtra("feedDataExtra");
        shareable = new FeedImageShareable(feedData);

        ConfigInfo configInfo = getConfigInfo();

        ThemeStyler styler = new ThemeStyler(
                configInfo.getNavigationForegroundColor(), configInfo.getNavigationBackgroundColor());

        styler.applyTo(shareButtons);
        AppHelper.setWindowStatusBar(this,
                configInfo.getNavigationForegroundColor(), configInfo.getNavigationBackgroundColor());

        // Full-image options: no disk or memory cache and no scaling, so the photo is decoded at
        // its own size and fetched fresh each time.
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setCacheOnDisk(false);
        builder.setCacheInMemory(false);
        builder.setScaleType(ImageScaleType.NONE);
        imageOptions = builder.build();

        // Second option set, also skipping the disk cache and resetting the cache; it is built
        // here and kept in a field for later loads.
        ImageConfigBuilder builderRC = new ImageConfigBuilder();
        builderRC.setCacheOnDisk(false);
        builderRC.resetCache();
        cacheResetOptions = builderRC.build();

        // Listener id 0 marks the thumbnail load and 1 the full image; only the full-image
        // listener starts a load here.
        thumbnailListener = new FeedImageLoadingListener(this, 0);
        fullImageListener = new FeedImageLoadingListener(this, 1);
        component.displayImageWithOptionsAndListener(image, fullImageListener, imageOptions, feedData.getPhoto());

    }

    /**
     * Static helper so code holding the activity can start a load through its component with the
     * options and listener it picks.
     */
    static void loadImage(FeedImageActivity imageActivity, ImageView imageView, String url, ImageListener thumbnailListener,
            ImageConfig options) {
        imageActivity.component.displayImageWithOptionsAndListener(imageView, thumbnailListener, options, url);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the empty menu resource with the theme colors; returning true keeps the toolbar
        // menu shown.
        new JanusSettingType("", R.menu.empty, getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor()).inflateMenu(toolbar, menu, getMenuInflater());
        return true;
    }

    @Override protected final void onDestroy() {
        super.onDestroy();
        // The image view's tag holds its PhotoViewAttacher. It is cancelled so the load does
        // not go on after the activity is destroyed.
        if (image.getTag() != null) {
            ((PhotoViewAttacher) image.getTag()).cleanup();
        }
    }

}
