/*
 * Opens the owner's label as a link when it has text. Otherwise it shows a toast saying LinkedIn
 * is unavailable for this person.
 */
package app.menu;

import android.view.View;

import com.velnevio.eventsatfmi.R;
import app.navigation.Navigation;
import app.util.AppHelper;

final class LinkedInClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    LinkedInClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ContactMenuItem item = owner;
        // The label field serves as the URL to open, not as display text.
        if (AppHelper.hasText(item.label)) {
            Navigation.openLink(v.getContext(), item.label);
        } else {
            AppHelper.showToast(v.getContext(),
                    v.getContext().getString(R.string.linked_in_unavailable_for_person));
        }
    }
}
