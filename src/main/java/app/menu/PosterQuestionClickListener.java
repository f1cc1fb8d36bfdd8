/*
 * Lets the user ask a question about the current item. For a poster it opens a web question form
 * identified by the account's event, client and account IDs plus the poster ID. Otherwise it
 * drafts a question email to the share target.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQuestionClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        if(owner.poster != null)
        {
            AccountDetails accountdetails = owner.conference.getAccount();
            // The four values fill the %s placeholders in order: event ID, client ID, account ID,
            // poster ID.
            Navigation.openUrl(view.getContext(), String.format("http://www.app-host.example/app/posters/posterQuestion2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&PosterID=%s", new Object[] {
                accountdetails.getAccountEventID(), accountdetails.getAccountClientID(), accountdetails.getAccountID(), owner.poster.getPosterID()
            }));
        } else
        {
            // sendQuestion ignores a null shareTarget, so with neither a poster nor a target the
            // tap does nothing.
            SecondaryMenuItem.sendQuestion(owner.shareTarget, view.getContext(), owner.conference);
        }
    }

    PosterQuestionClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
