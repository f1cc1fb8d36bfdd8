/*
 * Image-load callbacks for a poster download that may have a progress dialog. On cancel,
 * completion or failure, the dialog is dismissed if there is one. The code then either opens the
 * poster through Navigation.showPosterIfAvailable or shows a downloading_error popup; the start
 * callback does nothing.
 */
package app.navigation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.io.File;

import app.util.AppHelper;
import image.display.ImageCacheHelper;
import image.display.ImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PosterImageListener implements ImageListener {
    final ProgressDialog progressDialog;
    final Context appContext;
    final PosterData posterData;

    @Override
    public final void onLoadingCancelled(String filePath, View view) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // A cancelled load may still have left a cached file, so the poster is opened whenever one
        // is found. Otherwise the error popup appears even when there is no dialog.
        if (ImageCacheHelper.getValidCachedFile(filePath) != null) {
            Navigation.showPosterIfAvailable(this.appContext, this.posterData);
        } else {
            AppHelper.showPopup(this.appContext, null, this.appContext.getResources().getString(R.string.downloading_error));
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The poster is opened only when a dialog was supplied; with a null dialog, a successful
        // load does nothing.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            Navigation.showPosterIfAvailable(this.appContext, this.posterData);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Any cached file for the failed uri is deleted before the error is reported.
        File cachedImage = ImageCacheHelper.getValidCachedFile(imageUri);
        if (cachedImage != null) {
            cachedImage.delete();
        }
        // Unlike on cancel, the error popup here appears only when a dialog was supplied.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            AppHelper.showPopup(this.appContext, null, this.appContext.getResources().getString(R.string.downloading_error));
        }
    }

    PosterImageListener(ProgressDialog progressDialog, Context context, PosterData posterData) {
        this.progressDialog = progressDialog;
        this.appContext = context;
        this.posterData = posterData;
    }
}
