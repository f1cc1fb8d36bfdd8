/*
 * Handles taps on bookmark icons: the tapped view's tag is turned into a BookmarkActions by the
 * factory. The item's lock and required flags then decide between two outcomes. One is posting a
 * refusal toast on the default EventBus. The other is toggling the bookmark and redrawing the icon
 * through the image loader. The listener keeps no state between clicks beyond its constructor
 * arguments.
 */
package app.bookmark.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;

import org.greenrobot.eventbus.EventBus;

import image.display.ImageConfig;

import app.image.ImageLoaderManager;

import app.messages.ToastMessage;

/**
 * An onClick listener that knows what to do when an item is clicked.
 *
 */
public final class ItemSource implements View.OnClickListener {

    private BookmarkActionsFactory factory;
    private final ImageLoaderManager imageLoader;
    private final ImageConfig displayOptions;
    private Context context;


    /**
     * Sets up listener.
     *
     * @param f        a favoriteable actions factory
     * @param loader   the image loader for anywhere
     * @param options  image loading options
     * @param activity context used to decide whether messages are shown
     */
    public ItemSource(BookmarkActionsFactory f, ImageLoaderManager loader,
                      ImageConfig options, Context activity) {
        this.factory = f;
        this.imageLoader = loader;
        this.displayOptions = options;
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is handed to the factory unchanged, so every view this listener is attached to
        // must carry a tag the factory can turn into actions.
        Object o = v.getTag();
        BookmarkActions actions = factory.create(o);

        // Branch order matters: the lock is checked first, so a locked item reports by its current
        // state, and the required check applies only to unlocked items; e.g. unlocked, required
        // and not bookmarked still gets the cannot-unfavorite message and is not toggled.
        if (actions.isBookmarkLocked() && !actions.isBookmarked()) {
            // Toasts last 2500 ms and use the configured navigation colours; a null context
            // suppresses the message, and the click then ends with no change at all.
            if (context != null) {
                EventBus.getDefault().post(new ToastMessage(2500L, EventScribeApplication.getConfigInfo().getCannotFavMessage(), EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }

        } else if (actions.isBookmarkLocked() && actions.isBookmarked()) {
            if (context != null) {
                EventBus.getDefault().post(new ToastMessage(2500L, EventScribeApplication.getConfigInfo().getCannotUnfavMessage(), EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }

        } else if (actions.isBookmarkRequired()) {
            if (context != null) {
                EventBus.getDefault().post(new ToastMessage(2500L, EventScribeApplication.getConfigInfo().getCannotUnfavMessage(), EventScribeApplication.getConfigInfo().getNavBgColor(), EventScribeApplication.getConfigInfo().getNavFgColor()));
            }

        } else {
            // Only this branch changes state, and it casts the view to ImageView, so the view must
            // be one here; the icon shown is picked from the state before the toggle.
            if (!actions.isBookmarked()) {
                actions.toggleBookmark();
                imageLoader.displayImageWithOptions((ImageView) v,
                        "drawable://2131231002",
                        displayOptions);
            } else {
                actions.toggleBookmark();
                imageLoader.displayImageWithOptions((ImageView) v,
                        "drawable://2131231001",
                        displayOptions);
            }
        }
    }
}
