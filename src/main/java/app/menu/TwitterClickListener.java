package app.menu;

import android.view.View;

import android.net.Uri;

import com.velnevio.eventsatfmi.R;
import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Tweet: starts a tweet to the contact.
 */
final class TwitterClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    TwitterClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String handle = owner.shareTarget != null ? owner.shareTarget.getTwitter() : null;
        if (AppHelper.hasText(handle)) {
            Navigation.openLink(v.getContext(), "https://twitter.com/intent/tweet?text=" + Uri.encode("@" + handle.replace("@", "") + " "));
        } else {
            AppHelper.showToast(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
        }
    }
}
