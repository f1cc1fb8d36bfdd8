/*
 * Click handler for a link asset: builds the URL from the account details and the asset URL with
 * AccountLinkBuilder, opens it, then records the tap.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

final class DocumentLinkClickListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentLinkClickListener(DocumentDetailsActivity activity, DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
        String url = new AccountLinkBuilder(accountDetails, asset.getUrl()).build();

        // Assets flagged as external links go through Navigation.openLink and all others through
        // Navigation.openUrl, with the same built URL either way.
        if (asset.isExternalLink()) {
            Navigation.openLink(activity, url);
        } else {
            Navigation.openUrl(activity, url);
        }

        activity.getTileHelper().trackAssetTapped(asset);
    }
}
