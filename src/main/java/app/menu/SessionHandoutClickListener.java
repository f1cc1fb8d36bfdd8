package app.menu;

import android.view.View;

import android.widget.Toast;

import com.velnevio.eventsatfmi.R;
import app.navigation.Navigation;

/**
 * No handout: tells the user the poster has no handout, or opens it once it has one.
 */
final class SessionHandoutClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    SessionHandoutClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.poster != null && owner.poster.hasHandout()) {
            Navigation.openUrl(v.getContext(), owner.poster.getHandout());
        } else {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.no_handout), Toast.LENGTH_LONG).show();
        }
    }
}
