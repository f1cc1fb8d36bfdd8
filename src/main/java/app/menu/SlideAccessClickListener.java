/*
 * Opens the owner's presentation slides if the conference account may view them, and otherwise
 * shows the slide access-level toast. It goes straight to Navigation.openSlides without loading
 * presenters first.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;

final class SlideAccessClickListener
    implements android.view.View.OnClickListener
{

    final ConfiguredMenuItem owner;

    public void onClick(View view)
    {
        // Uses the same access rule as PresenterListClickListener, so both entries agree on who
        // may see slides.
        if (!AppHelper.canViewPresentation(owner.conference.getAccount(), owner.conference.getConfig(), owner.presentation))
        {
            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.slide_access_level), 1).show();
        } else
        {
            Navigation.openSlides(view.getContext(), owner.presentation, 0, owner.conference, false, 1);
            return;
        }
    }

    SlideAccessClickListener(ConfiguredMenuItem configuredmenuitem)
    {
        super();
        owner = configuredmenuitem;
    }
}
