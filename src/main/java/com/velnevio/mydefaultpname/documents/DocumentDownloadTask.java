/*
 * Runnable that DocumentDownloadSync places on the shared executor; run streams the asset's URL to
 * the file's absolute path through NetworkHelper.downloadFile, on whatever thread executes it.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.NetworkHelper;

import java.io.File;

/**
 * Downloads a document asset to a local file
 */
final class DocumentDownloadTask implements Runnable {

    private final DocumentAssetData asset;
    private final File file;

    DocumentDownloadTask(DocumentAssetData asset, File file) {
        this.asset = asset;
        this.file = file;
    }

    @Override
    public void run() {
        String url = asset.getUrl();
        NetworkHelper.downloadFile(url, file.getAbsolutePath());
    }
}
