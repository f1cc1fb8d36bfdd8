/*
 * Callback for loading the map image when it was not already cached. On success it loads the map
 * page with the image's cache file. On failure it posts a NameHolder carrying an error text on
 * EventBus.
 */
package app.exhibitor;

import android.graphics.Bitmap;
import android.view.View;

import app.model.NameHolder;

import image.display.ImageListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

import org.greenrobot.eventbus.EventBus;

final class MapImageLoadListener implements ImageListener {
    final ExhibitorMapFragment fragment;

    MapImageLoadListener(ExhibitorMapFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason accessChecker) {
        EventBus.getDefault().post(new NameHolder("Error Loading Map"));
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The bitmap is not used. The page receives the map image as a cache file, looked up again
        // by the configured map image URL.
        ExhibitorMapFragment.loadMapPage(this.fragment, ExhibitorMapFragment.cachedMapFile(this.fragment));
    }
}
