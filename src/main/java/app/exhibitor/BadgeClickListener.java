/*
 * Handles a tap on a badge in the booth detail screen. A badge with a URL opens that link, and a
 * badge without one shows its name in a toast coloured with the conference's navigation colours.
 */
package app.exhibitor;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.navigation.Navigation;

import org.greenrobot.eventbus.EventBus;

import app.messages.ToastMessage;

final class BadgeClickListener implements View.OnClickListener {
    final Badge badge;

    final BoothDetailFragment fragment;

    BadgeClickListener(BoothDetailFragment fragment0, Badge badge0) {
        super();
        this.fragment = fragment0;
        this.badge = badge0;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty is true for both null and empty strings. Either way there is nothing
        // to open, so the badge name is posted as a toast lasting 2500 ms.
        if (TextUtils.isEmpty(this.badge.getBadgeUrl())) {
            ConfigInfo configInfo = this.fragment.getConference().getConfig();
            EventBus.getDefault().post(new ToastMessage(2500L, this.badge.getBadgeName(), configInfo.getNavBgColor(), configInfo.getNavFgColor()));
            return;
        }
        Navigation.openUrl(this.fragment.getContext(), this.badge.getBadgeUrl());
    }
}
