/*
 * Click handler that opens an evaluation link for the owning item's presentation, or else a survey
 * sign-in URL built from the account.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;

final class SurveyClickListener2 implements View.OnClickListener {

    final MenuItemBase owner;

    SurveyClickListener2(MenuItemBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String menuLink;

        // A non-blank eval URL is expanded by AccountLinkBuilder from the account, the
        // presentation and that URL. The owner's enabled flag then chooses openLink over openUrl.
        if (owner.presentation != null
                && AppHelper.hasText(owner.presentation.getEvalUrl())) {
            menuLink = new AccountLinkBuilder(owner.account, owner.presentation, owner.presentation
                    .getEvalUrl()).build();

            Context c = v.getContext();
            if (owner.enabled) {
                Navigation.openLink(c, menuLink);
            } else {
                Navigation.openUrl(c, menuLink);
            }

        } else {
            // The fallback fills the account ID and app event ID into the two %s slots;
            // owner.account must be non-null here.
            Navigation.openUrl(v.getContext(),
                    String.format(
                            "https://survey.example/Survey3/webservices/eventSignin.asp?AccountId=%s&MagnetEventId=%s&SessionTaskToken=&forwardToMagnetTask=",
                            owner.account.getAccountID(), owner.account.getAppEventID()));
        }
    }
}
