/*
 * Shows speaker biographies for the owner's item. A presentation opens the presentation speaker
 * bios activity with its id under "presentationId". A poster opens the poster speaker screen for
 * its presenter id.
 */
package app.menu;

import app.util.ActivityStarter;
import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;

final class SpeakerBioClickListener
    implements android.view.View.OnClickListener
{

    final ConfiguredMenuItem owner;

    public void onClick(View view)
    {
        if(owner.presentation != null)
        {
            ActivityStarter.startWithExtra(view.getContext(), PresentationSpeakerBiosActivity.class, "presentationId", owner.presentation.getId());
            return;
        }
        // The presentation takes precedence; with neither a presentation nor a poster the tap does
        // nothing.
        if(owner.poster != null)
        {
            Navigation.openPosterSpeaker(view.getContext(), owner.poster.getHarvPresenterID());
            return;
        }
    }

    SpeakerBioClickListener(ConfiguredMenuItem configuredmenuitem)
    {
        super();
        owner = configuredmenuitem;
    }
}
