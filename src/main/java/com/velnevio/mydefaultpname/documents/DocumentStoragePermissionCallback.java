/*
 * Storage permission callback from DocumentDownloadClickListener that works through that
 * listener's fields: launch opens its file as a PDF via Navigation.openPdf and records the asset
 * tap, and dismiss shows a toast with the storage permission message.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import app.navigation.Navigation;
import app.scanner.ScanAction;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class DocumentStoragePermissionCallback implements ScanAction {

    final DocumentDownloadClickListener clickListener;

    DocumentStoragePermissionCallback(DocumentDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public void launch() {
        Navigation.openPdf(clickListener.activity, clickListener.file);
        clickListener.activity.getTileHelper().trackAssetTapped(clickListener.asset);
    }

    @Override
    public void dismiss() {
        Context context = clickListener.activity;
        AppHelper.showToast(context, context.getString(R.string.storage_required_permission_basic));
    }
}
