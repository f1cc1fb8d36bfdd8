package app.image;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f_2;
import com.nostra13.universalimageloader.core.h_2;
import com.nostra13.universalimageloader.core.j_2;

import java.io.File;

import scroll.RecyclerScrollListener;
import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageListener;
import loading.LoaderWrapper;
import loading.LoadingListener;
import target.ImageViewTarget;

/**
 * Wrapper around the shared image loader singleton. Each instance gets its own scroll listener and
 * default display options.
 */
public final class ImageLoaderManager {
    protected LoadingListener imageListener;
    private RecyclerScrollListener scrollListener;
    protected f_2 imageLoader = f_2.f();
    protected d_2 defaultDisplayOptions = null;

    public ImageLoaderManager() {
        this.imageListener = null;
        this.scrollListener = new ScrollPauseListener(this);
        // The shared loader is configured only once. Later instances reuse the first
        // configuration.
        if (!this.imageLoader.i()) {
            ActivityManager activityManager = (ActivityManager) EventScribeApplication.getInstance().getSystemService("activity");
            int memClass = activityManager.getMemoryClass();
            // Memory class is in MB, so 64 MB gives (64/8)*1MB*6 = 48 MB. Integer division drops
            // the remainder, and a memory class under 8 gives 0.
            int size = ((memClass / 8) * 1024 * 1024) * 6;
            h_2 confBuilder = new h_2(EventScribeApplication.getInstance());
            confBuilder.u();
            confBuilder.r(size);
            confBuilder.o();
            confBuilder.t();
            confBuilder.p(new LoggingImageListener());
            // LIFO so the most recently requested images, usually the ones on screen, load first.
            confBuilder.s(QueueProcessingType.LIFO);
            confBuilder.q(new OkHttpImageDownloader(EventScribeApplication.getInstance(), EventScribeApplication.getHttpClient()));
            j_2 config = confBuilder.n();
            this.imageLoader.h(config);
        }
        d_2 options = new d_2();
        options.b(true);
        options.v();
        options.p(ImageScaleType.NONE);
        options.d();
        // The Handler binds to the looper of the constructing thread, so the manager must be
        // constructed on a thread with a looper, typically the main thread.
        options.o(new Handler());
        this.defaultDisplayOptions = new d_2(options);
        this.imageListener = new LoggingImageListener();
    }

    public final void displayImage(ImageView imageView, String url) {
        f_2 loader = this.imageLoader;
        d_2 options = this.defaultDisplayOptions;
        loader.getClass();
        loader.d(url, new ImageViewTarget(imageView), options, null);
    }

    public final void displayImageWithListener(ImageView imageView, String url, ImageListener l) {
        f_2 loader = this.imageLoader;
        d_2 options = this.defaultDisplayOptions;
        loader.getClass();
        loader.d(url, new ImageViewTarget(imageView), options, l);
    }

    public final void displayImageWithOptions(ImageView imageView, String url, ImageConfig config) {
        f_2 loader = this.imageLoader;
        d_2 options = config.getOptions();
        loader.getClass();
        loader.d(url, new ImageViewTarget(imageView), options, null);
    }

    public final void displayImageWithOptionsAndListener(ImageView target, ImageListener listener, ImageConfig config, String imgUrl) {
        f_2 loader = this.imageLoader;
        d_2 options = config.getOptions();
        loader.getClass();
        loader.d(imgUrl, new ImageViewTarget(target), options, listener);
    }

    /**
     * k() returns the bitmap directly, and it is set here with no null check.
     */
    public final void loadCachedImageInto(ImageView imageView, String uri) {
        Bitmap bitmap = this.imageLoader.k(uri, null);
        imageView.setImageBitmap(bitmap);
    }

    public final void displayRoundedImage(CustomRoundedImageView imageView, String url) {
        File imageFile = ImageCacheHelper.getValidCachedFile(url);
        // Only uncached URLs go through the asynchronous display path. Cached files are decoded
        // directly into the view.
        if (imageFile == null) {
            f_2 loader = this.imageLoader;
            d_2 options = this.defaultDisplayOptions;
            loader.getClass();
            loader.d(url, new ImageViewTarget(imageView), options, null);
            return;
        }
        loadCachedImageInto(imageView, url);
    }

    public final void preloadImage(String url) {
        this.imageLoader.j(url, this.defaultDisplayOptions, this.imageListener);
    }

    public final void loadImage(String uri, ImageListener l) {
        this.imageLoader.j(uri, this.defaultDisplayOptions, l);
    }

    public final void loadImageWithOptions(String uri, ImageConfig c) {
        this.imageLoader.j(uri, c.getOptions(), this.imageListener);
    }

    public final void loadImageWithOptionsAndListener(String uri, ImageConfig c, ImageListener l) {
        this.imageLoader.j(uri, c.getOptions(), l);
    }

    public final Bitmap loadBitmap(String uri) {
        Bitmap bitmap = this.imageLoader.k(uri, this.defaultDisplayOptions);
        return bitmap;
    }

    public final void cancelDisplay(ImageView imageView) {
        this.imageLoader.a(imageView);
    }

    public final void cancelImageTask(ImageView view) {
        this.imageLoader.a(view);
    }

    public final LoaderWrapper getLoaderConfig() {
        LoaderWrapper config = new LoaderWrapper(this.imageLoader);
        return config;
    }

    public final RecyclerScrollListener getScrollListener() {
        return this.scrollListener;
    }

    /**
     * pauseLoading calls m(), which is the same call ScrollPauseListener makes when scrolling goes
     * idle.
     */
    public final void pauseLoading() {
        this.imageLoader.m();
    }

    public final void resumeLoading() {
        this.imageLoader.n();
    }
}
