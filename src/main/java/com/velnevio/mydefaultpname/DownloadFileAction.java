/*
 * A ScanAction bound to one file URL from EventInfoActivity. launch opens the copy in the public
 * Downloads folder as a PDF when a file with the URL's file name is there, and otherwise opens the
 * URL itself. dismiss only shows a toast with the storage-permission message.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Environment;

import com.velnevio.eventsatfmi.R;

import app.navigation.Navigation;
import app.scanner.ScanAction;
import app.util.AppHelper;

import java.io.File;

final class DownloadFileAction implements ScanAction {
    final EventInfoActivity activity;
    final String path;

    DownloadFileAction(EventInfoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public void dismiss() {
        AppHelper.showToast((Context) activity, activity.getString(R.string.storage_required_permission_basic));
    }

    @Override
    public void launch() {
        // The local name comes only from the URL, so two URLs that yield the same file name map to
        // the same file in Downloads.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppHelper.getFileNameFromUrl(path));
        if (file.exists()) {
            Navigation.openPdf(activity, file);
        } else {
            Navigation.openLink(activity, path);
        }
    }
}
