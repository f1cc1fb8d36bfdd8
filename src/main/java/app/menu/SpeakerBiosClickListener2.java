/*
 * Picks which speaker bios to show from the owner's content, in order. A presentation opens its
 * bios screen by id; otherwise a poster opens its presenter; with neither, the full poster speaker
 * list opens.
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import app.navigation.Navigation;

final class SpeakerBiosClickListener2 implements View.OnClickListener {
    final ConferenceMenuItem owner;

    SpeakerBiosClickListener2(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConferenceMenuItem item = owner;
        if ((item.presentation != null)) {
            // The presentation id is passed under the extra key "presentationId".
            app.util.ActivityStarter.startWithExtra(v.getContext(), PresentationSpeakerBiosActivity.class, "presentationId", item.presentation.getId());
        } else if (item.poster != null) {
            Navigation.openPosterSpeaker(v.getContext(), item.poster.getHarvPresenterID());
        } else {
            Navigation.openPosterSpeakers(v.getContext());
        }
    }
}
