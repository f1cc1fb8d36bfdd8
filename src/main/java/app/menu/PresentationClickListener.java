/*
 * Opens a presentation's slides when the account may view it. Otherwise it posts a ToastMessage on
 * the default EventBus using the config's insufficient-access text and navigation colors.
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import app.messages.ToastMessage;
import app.navigation.Navigation;
import app.session.DatabaseHelper;
import app.util.AppHelper;

import java.util.ArrayList;

final class PresentationClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    PresentationClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfiguredMenuItem item = owner;
        Conference conference = item.conference;
        AccountDetails account = item.account;
        Presentation presentation = item.presentation;
        // This is the same AppHelper check that locks type 12 in ConferenceMenuItem, applied to
        // the item's account, config and presentation.
        if (!AppHelper.canViewPresentation(account, conference.getConfig(), presentation)) {
            // The denial is delivered only as an EventBus event, so it shows only if a subscriber
            // for ToastMessage is registered. It carries a 2500 ms duration and the nav background
            // and foreground colors.
            org.greenrobot.eventbus.EventBus.getDefault().post(
                    new ToastMessage(
                            2500L,
                            conference.getConfig().getInsuffienctAccessMessage(v.getResources())
                            , conference.getConfig().getNavBgColor(),
                            conference.getConfig().getNavFgColor()));
        } else {
            // Presenters are loaded only on the allowed path, through a new PresenterDataStore and
            // the DatabaseHelper for this context.
            PresenterDataStore presenterDataStore = new PresenterDataStore(v.getContext(), conference);
            ArrayList presenters = presenterDataStore.getPresenters(v.getContext(),
                    DatabaseHelper.getHelper(v.getContext()), account, presentation);

            // The final argument is true here, while ViewSlidesClickListener passes false for the
            // same call.
            Navigation.showSlides(v.getContext(), item.presentation,
                    item.conference, presenters,
                    item.conference.getConfig(), true);
        }
    }
}
