/*
 * Wraps the shared image-loader singleton so screens can show remote images in views, fetch
 * bitmaps without a view, and pause or stop loading. The constructor sets up the global loader
 * only the first time it finds it uninitialised, then every instance builds its own default
 * display options and logging listener. Display methods bind an image to an ImageView and load in
 * the background; load methods fetch without a view and report to a listener; methods built on
 * loadImageSync block the calling thread. The scroll listener it hands out pauses this loader
 * while a list scrolls.
 */
package app.image;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageListener;

public final class ImageLoaderManager {
    /**
     * Used by preloadImage and loadImageWithOptions; set to a LoggingImageListener at the end of
     * the constructor.
     */
    protected ImageLoadingListener imageListener;
    private RecyclerView.OnScrollListener scrollListener;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions defaultDisplayOptions = null;

    public ImageLoaderManager() {
        this.imageListener = null;
        this.scrollListener = new ScrollPauseListener(this);
        // The loader is process-wide, so this configuration applies only if nothing has
        // initialised it yet; later instances reuse whatever was set first.
        if (!this.imageLoader.isInited()) {
            ActivityManager activityManager = (ActivityManager) EventScribeApplication.getInstance().getSystemService("activity");
            int memClass = activityManager.getMemoryClass();
            // About six eighths of the memory class in bytes, with integer division first: a 256
            // MB class gives 32 * 1048576 * 6 = 201326592 bytes (192 MB), while 100 gives 12 *
            // 1048576 * 6 = 75497472.
            int size = ((memClass / 8) * 1024 * 1024) * 6;
            ImageLoaderConfiguration.Builder confBuilder = new ImageLoaderConfiguration.Builder(EventScribeApplication.getInstance());
            confBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
            confBuilder.memoryCacheSize(size);
            confBuilder.denyCacheImageMultipleSizesInMemory();
            confBuilder.diskCacheSize(50 * 1024 * 1024);
            // Disk cache files are named from the URI's last path segment through
            // LoggingImageListener.generate.
            confBuilder.diskCacheFileNameGenerator(new LoggingImageListener());
            // The most recently requested images are loaded before older queued ones.
            confBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
            confBuilder.imageDownloader(new OkHttpImageDownloader(EventScribeApplication.getInstance(), EventScribeApplication.getHttpClient()));
            ImageLoaderConfiguration config = confBuilder.build();
            this.imageLoader.init(config);
        }
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        // NONE keeps the decoded image at its full size instead of scaling it down to the view.
        options.imageScaleType(ImageScaleType.NONE);
        options.considerExifParams(true);
        // A Handler made with no argument binds to the current thread's Looper, so the constructor
        // must run on a thread that has one, such as the main thread; display callbacks are posted
        // there.
        options.handler(new Handler());
        this.defaultDisplayOptions = options.build();
        this.imageListener = new LoggingImageListener();
    }

    public final void displayImage(ImageView imageView, String url) {
        ImageLoader loader = this.imageLoader;
        DisplayImageOptions options = this.defaultDisplayOptions;
        loader.getClass();
        loader.displayImage(url, new ImageViewAware(imageView), options, null);
    }

    public final void displayImageWithListener(ImageView imageView, String url, ImageListener l) {
        ImageLoader loader = this.imageLoader;
        DisplayImageOptions options = this.defaultDisplayOptions;
        loader.getClass();
        loader.displayImage(url, new ImageViewAware(imageView), options, l);
    }

    public final void displayImageWithOptions(ImageView imageView, String url, ImageConfig config) {
        ImageLoader loader = this.imageLoader;
        DisplayImageOptions options = config.getOptions();
        loader.getClass();
        loader.displayImage(url, new ImageViewAware(imageView), options, null);
    }

    public final void displayImageWithOptionsAndListener(ImageView target, ImageListener listener, ImageConfig config, String imgUrl) {
        ImageLoader loader = this.imageLoader;
        DisplayImageOptions options = config.getOptions();
        loader.getClass();
        loader.displayImage(imgUrl, new ImageViewAware(target), options, listener);
    }

    /**
     * loadImageSync() returns the bitmap directly, and it is set here with no null check.
     */
    public final void loadCachedImageInto(ImageView imageView, String uri) {
        Bitmap bitmap = this.imageLoader.loadImageSync(uri, (DisplayImageOptions) null);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * With a valid cached file the image is read synchronously on the calling thread; otherwise
     * the normal background display with the default options runs.
     */
    public final void displayRoundedImage(CustomRoundedImageView imageView, String url) {
        File imageFile = ImageCacheHelper.getValidCachedFile(url);
        if (imageFile == null) {
            ImageLoader loader = this.imageLoader;
            DisplayImageOptions options = this.defaultDisplayOptions;
            loader.getClass();
            loader.displayImage(url, new ImageViewAware(imageView), options, null);
            return;
        }
        loadCachedImageInto(imageView, url);
    }

    public final void preloadImage(String url) {
        this.imageLoader.loadImage(url, this.defaultDisplayOptions, this.imageListener);
    }

    public final void loadImage(String uri, ImageListener l) {
        this.imageLoader.loadImage(uri, this.defaultDisplayOptions, l);
    }

    public final void loadImageWithOptions(String uri, ImageConfig c) {
        this.imageLoader.loadImage(uri, c.getOptions(), this.imageListener);
    }

    public final void loadImageWithOptionsAndListener(String uri, ImageConfig c, ImageListener l) {
        this.imageLoader.loadImage(uri, c.getOptions(), l);
    }

    /**
     * Blocks the calling thread until the image is downloaded or read from cache and decoded with
     * the default options.
     */
    public final Bitmap loadBitmap(String uri) {
        Bitmap bitmap = this.imageLoader.loadImageSync(uri, this.defaultDisplayOptions);
        return bitmap;
    }

    public final void cancelDisplay(ImageView imageView) {
        this.imageLoader.cancelDisplayTask(imageView);
    }

    /**
     * Same call as cancelDisplay; either cancels the pending display bound to this view.
     */
    public final void cancelImageTask(ImageView view) {
        this.imageLoader.cancelDisplayTask(view);
    }

    /**
     * Builds a new pause-on-scroll listener on each call, pausing this loader during both touch
     * scrolling and fling.
     */
    public final PauseOnScrollListener getLoaderConfig() {
        PauseOnScrollListener config = new PauseOnScrollListener(this.imageLoader, true, true);
        return config;
    }

    /**
     * Returns the one ScrollPauseListener made in the constructor, so every RecyclerView given it
     * controls the same loader.
     */
    public final RecyclerView.OnScrollListener getScrollListener() {
        return this.scrollListener;
    }

    /** Pauses the loader: no new loads start until it is resumed. */
    public final void pauseLoading() {
        this.imageLoader.pause();
    }

    /**
     * Lets paused loads continue, undoing pauseLoading or a pause caused by scrolling.
     */
    public final void resumeLoading() {
        this.imageLoader.resume();
    }

    /** Stops the loader: pending and running loads are dropped. */
    public final void stopLoading() {
        this.imageLoader.stop();
    }
}
