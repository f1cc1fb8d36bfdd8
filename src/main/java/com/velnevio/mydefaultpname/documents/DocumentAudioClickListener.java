package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

/**
 * Hands a local audio file to any app that handles audio through an ACTION_VIEW intent.
 */
final class DocumentAudioClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final File file;
    final DocumentAssetData asset;

    DocumentAudioClickListener(DocumentDetailsActivity activity, File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // A content URI with a read grant, as a file URI handed to another app throws from
        // Android N on; the file must already exist on disk.
        Uri data = FileProvider.getUriForFile(activity, "com.velnevio.eventsatfmi.fileprovider", file);
        intent.setDataAndType(data, "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.getTileHelper().trackAssetTapped(asset);
    }
}
