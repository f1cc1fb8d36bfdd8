/*
 * Opens a presentation's other URL after AccountLinkBuilder combines it with the item's account
 * and presentation.
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import app.navigation.Navigation;

final class OtherUrlClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    OtherUrlClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String link;

        Presentation presentation = owner.presentation;
        AccountDetails account = owner.account;
        // owner.presentation must be non-null, since it is dereferenced here before any check.
        String urlOther = owner.presentation.getUrlOther();

        AccountLinkBuilder builder = new AccountLinkBuilder(account, presentation,
                urlOther);
        link = builder.build();

        // The item's enabled flag picks Navigation.openLink when true and Navigation.openUrl when
        // false for the same built link.
        if (owner.enabled) {
            Navigation.openLink(v.getContext(), link);
        } else {
            Navigation.openUrl(v.getContext(), link);
        }
    }
}
