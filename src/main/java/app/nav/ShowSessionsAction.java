/*
 * Opens browse-by-date with an empty Bundle when the sessions entry is tapped. Three flags are
 * read at that moment: showSessions from the owning menu's config, plus the tabbed and
 * super-session modes from the stored presentation settings.
 */
package app.nav;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;

import com.velnevio.mydefaultpname.presentations.PresentationSettings;

final class ShowSessionsAction implements FragmentCallback {
    final NavMenu group;
    final PresentationSettings settings;

    public ShowSessionsAction(NavMenu navMenu, PresentationSettings presentationSettings) {
        this.group = navMenu;
        this.settings = presentationSettings;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(FragmentActivity activity) {
        Navigation.openBrowseByDate(activity, new Bundle(), this.group.config.showSessions(), this.settings.isTabbedBrowseByDayEnabled(), this.settings.isSuperSessionsEnabled());
    }
}
