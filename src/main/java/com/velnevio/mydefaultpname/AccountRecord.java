package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The image downloader's background task: it locks the orientation and shows the progress dialog,
 * collects the urls of the slides or posters that are not cached yet, then starts their downloads.
 */
final class AccountRecord extends AsyncTask<Void, Void, ArrayList> {
    final ImageDownloaderActivity activity;

    AccountRecord(ImageDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ImageDownloaderActivity.lockOrientation(activity);
        ImageDownloaderActivity.showProgressDialog(activity);
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        try {
            return ImageDownloaderActivity.getMissingImageUrls(activity, activity.downloadOption);
        } catch (SQLException e) {
            return new ArrayList();
        }
    }

    @Override
    protected void onPostExecute(ArrayList urls) {
        if (activity.cancelled) {
            return;
        }
        activity.urls = urls;
        ImageDownloaderActivity.startDownloads(activity);
    }
}
