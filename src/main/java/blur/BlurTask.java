/*
 * Runs ImageBlur.blur on a background thread and shows the result in an ImageView that is held
 * only weakly. If the view has been garbage collected by the time the blur finishes, the result is
 * dropped. The view is touched only in onPostExecute, on the UI thread.
 */
package blur;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    final ImageBlur blur;

    private final WeakReference<ImageView> viewRef;

    public BlurTask(ImageBlur blur, ImageView view) {
        this.blur = blur;
        this.viewRef = new WeakReference<>(view);
    }

    @Override 
    protected final Bitmap doInBackground(Bitmap[] args) {
        // Only the first bitmap passed to execute is blurred and any others are ignored; an empty
        // argument array throws here.
        Bitmap bitmap = args[0];
        return this.blur.blur(bitmap);
    }

    @Override 
    protected final void onPostExecute(Bitmap result) {
        WeakReference<ImageView> weakReference = this.viewRef;
        if (weakReference != null && result != null) {
            ImageView view = weakReference.get();
            if (view != null) {
                ImageView view2 = view;
                view2.setImageBitmap(result);
            }
        }
    }
}
