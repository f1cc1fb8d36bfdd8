/*
 * Reacts to image load events by hiding an optional progress bar when loading starts and fading
 * the target view in once the bitmap arrives; cancel and failure events do nothing.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import image.display.ImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ProgressImageListener implements ImageListener {
    /**
     * Null when built with the no-argument constructor, in which case start events change nothing.
     */
    ProgressBar progressBar;

    public ProgressImageListener() {
        this.progressBar = null;
    }

    public ProgressImageListener(ProgressBar p) {
        this.progressBar = p;
    }

    @Override // image.display.ImageListener
    public final void onLoadingStarted(String imageUri, View view) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override // image.display.ImageListener
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override // image.display.ImageListener
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override // image.display.ImageListener
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Requires a non-null view: it is made visible, then its alpha goes from 0 to 1 over 500
        // ms, slowing toward the end.
        view.setVisibility(View.VISIBLE);
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500L);
        anim.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(anim);
    }
}
