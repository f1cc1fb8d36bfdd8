/*
 * Click handler for a document asset: a tap passes the asset's URL straight to Navigation.openLink
 * from the details screen, then records the tap through the activity's tile helper.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

final class DocumentAssetOpenListener implements View.OnClickListener {

    final DocumentDetailsActivity activity;
    final DocumentAssetData asset;

    DocumentAssetOpenListener(DocumentDetailsActivity activity, DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        String url = asset.getUrl();
        Navigation.openLink(activity, url);
        activity.getTileHelper().trackAssetTapped(asset);
    }
}
