/*
 * Opens the contact's subtitle as a URL when it has text, and otherwise shows a toast saying no
 * Facebook link is available for the person.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class FacebookClickListener
    implements android.view.View.OnClickListener
{

    final ContactMenuItem owner;

    public void onClick(View view)
    {
        if(AppHelper.hasText(owner.subtitle))
        {
            // subtitle is used as the link as-is, with no scheme or format check here.
            Navigation.openUrl(view.getContext(), owner.subtitle);
        } else
        {
            AppHelper.showToast(view.getContext(), view.getContext().getString(R.string.facebook_unavailable_for_person));
        }
    }

    FacebookClickListener(ContactMenuItem contactmenuitem)
    {
        super();
        owner = contactmenuitem;
    }
}
