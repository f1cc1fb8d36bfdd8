/*
 * Click handler for the WEBSITE contact item: opens the owning item's menu button link, expanded
 * per account, or shows a no-website toast.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;

final class WebLinkClickListener implements View.OnClickListener {

    final ContactMenuItem owner;
    WebLinkClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The link is followed only when a menu button exists, its link is non-blank and the
        // account role is not "7". Account must be non-null once the first two conditions hold.
        if (owner.menuButton != null && AppHelper.hasText(owner.menuButton.getWebLink()) && !"7".equals(owner.account.getRole())) {
            String menuLink;

            // The link is built from the first present of presenter, presentation and share
            // target, else from the account alone. Unlike openWebsite, poster and booth are never
            // used here.
            if (owner.presenter != null) {
                menuLink = new AccountLinkBuilder(owner.account, owner.menuButton.getWebLink(), owner.presenter).build();

            } else if (owner.presentation != null) {
                menuLink = new AccountLinkBuilder(owner.account, owner.presentation, owner.menuButton.getWebLink()).build();

            } else if (owner.shareTarget != null) {
                menuLink = new AccountLinkBuilder(owner.account, owner.menuButton.getWebLink(), owner.shareTarget).build();
            } else {
                menuLink = new AccountLinkBuilder(owner.account, owner.menuButton.getWebLink()).build();
            }

            // The button's external flag chooses openLink over openUrl.
            if (owner.menuButton.isExternalLink()) {
                Navigation.openLink(v.getContext(), menuLink);
            } else {
                Navigation.openUrl(v.getContext(), menuLink);
            }
        } else {
            AppHelper.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available));
        }
    }
}
