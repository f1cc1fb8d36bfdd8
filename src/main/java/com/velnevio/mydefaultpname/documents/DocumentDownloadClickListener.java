/*
 * Download button handler for a document asset: a click only starts a storage permission request,
 * and DocumentStoragePermissionCallback later reads this listener's activity, file and asset to
 * open the file or show a notice.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import app.scanner.StoragePermissionRequest;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

final class DocumentDownloadClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    DocumentDownloadClickListener(DocumentDetailsActivity activity, File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        StoragePermissionRequest.create(activity, new DocumentStoragePermissionCallback(this)).request();
    }
}
