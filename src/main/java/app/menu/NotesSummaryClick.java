/*
 * Opens the notes summary web page for the conference's account, passing the account key, event ID
 * and client ID as query parameters through Navigation.openLink.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.account.AccountDetails;

final class NotesSummaryClick implements View.OnClickListener {
    final ConferenceMenuItem owner;

    NotesSummaryClick(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Requires owner.conference to have been set by createView before any click.
        AccountDetails account = owner.conference.getAccount();
        Navigation.openLink(context, String.format(
                "https://www.conference-notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
                account.getAccountKey(),
                account.getAccountEventID(),
                account.getAccountClientID()));
    }
}
