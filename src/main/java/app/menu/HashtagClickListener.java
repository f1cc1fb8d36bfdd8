package app.menu;

import android.view.View;

import com.velnevio.eventsatfmi.R;
import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Twitter timeline: opens the contact's Twitter page.
 */
final class HashtagClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    HashtagClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String handle = owner.shareTarget != null ? owner.shareTarget.getTwitter() : null;
        if (AppHelper.hasText(handle)) {
            Navigation.openLink(v.getContext(), "https://twitter.com/" + handle.replace("@", ""));
        } else {
            AppHelper.showToast(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
        }
    }
}
