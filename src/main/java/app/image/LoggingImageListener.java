/*
 * Serves two roles for the image loader: a listener that logs each failed load and empties the
 * cache after an out-of-memory failure, and a disk-cache file namer that turns a URI into a short
 * key.
 */
package app.image;

import android.graphics.Bitmap;
import app.util.SharedHelpers;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import image.display.ImageCacheHelper;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class LoggingImageListener implements ImageLoadingListener, FileNameGenerator {
    @Override // ImageLoadingListener
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImageCacheHelper.getValidCachedFile(imageUri);
        SharedHelpers.logDebug("Image failed to load: " + imageUri);
        // Only out-of-memory failures clear the cache; other failure types are only logged.
        if (failReason.getType() != null && failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
            ImageCacheHelper.clearCache();
        }
    }

    // Uses the last path segment of the URI as the cache file name
    @Override // FileNameGenerator
    public String generate(String uri) {
        // With no slash lastIndexOf gives -1, so the whole URI is used.
        int index = uri.lastIndexOf('/');
        // the disk cache (DiskLruCache) takes only keys of [a-z0-9_-]{1,64}
        String newName = uri.substring(index + 1).toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9_-]", "_");
        // Example: a/b/Photo 1.JPG becomes photo_1_jpg; URIs ending in the same segment share one
        // file, and an empty segment becomes a single underscore.
        return newName.isEmpty() ? "_" : newName.substring(0, Math.min(64, newName.length()));
    }

    @Override // ImageLoadingListener
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override // ImageLoadingListener
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override // ImageLoadingListener
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }
}
