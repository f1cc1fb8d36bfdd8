/*
 * Opens the web notes summary page for the owner's account through Navigation.openLink, passing
 * the account key, event ID and client ID in the query string.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class SummaryNotesClickListener
    implements android.view.View.OnClickListener
{

    final ConferenceMenuItem owner;

    public void onClick(View view)
    {
        String s = "https://www.app-host.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s";
        // Order matters: the three values fill the %s placeholders as AccountKey, AccountEventID
        // and AccountClientID.
        Object aobj[] = new Object[3];
        aobj[0] = owner.account.getAccountKey();
        aobj[1] = owner.account.getAccountEventID();
        aobj[2] = owner.account.getAccountClientID();
        Navigation.openLink(view.getContext(), String.format(s, aobj));
    }

    SummaryNotesClickListener(ConferenceMenuItem conferencemenuitem)
    {
        super();
        owner = conferencemenuitem;
    }
}
