/*
 * Opens a video link for a configured menu item. The link comes from the poster when one is set
 * and otherwise from the presentation; with neither, a tap does nothing.
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import app.navigation.Navigation;

final class VideoLinkClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    VideoLinkClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ConfiguredMenuItem item = owner;
        String video;
        // The poster takes precedence: if both are set, the poster's video link is used. The
        // item's presentation is still passed to AccountLinkBuilder along with the account.
        if (item.poster != null) {
            Presentation presentation = item.presentation;
            AccountDetails account = item.account;
            String videoLink = item.poster.getVideoLink();

            AccountLinkBuilder builder = new AccountLinkBuilder(account, presentation,
                    videoLink);
            video = builder.build();

            // The enabled flag selects openLink when true and openUrl when false. The presentation
            // branch below follows the same rule.
            if (item.enabled) {
                Navigation.openLink(v.getContext(), video);
            } else {
                Navigation.openUrl(v.getContext(), video);
            }
        } else if (item.presentation != null) {
            Presentation presentation = item.presentation;
            AccountDetails account = item.account;
            // On this branch the source is the presentation's own video URL.
            String videoLink = item.presentation.getUrlVideo();

            AccountLinkBuilder builder = new AccountLinkBuilder(account, presentation,
                    videoLink);
            video = builder.build();

            if (item.enabled) {
                Navigation.openLink(v.getContext(), video);
            } else {
                Navigation.openUrl(v.getContext(), video);
            }
        }
    }
}
