/*
 * Maps a fixed action id to a poster-side navigation call when a drawer entry is tapped. NavMenu's
 * poster section builds one instance per entry and uses ids 0 to 11.
 */
package app.nav;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;

final class ListLauncher implements FragmentCallback {
    public final int actionId;

    public ListLauncher(int i) {
        this.actionId = i;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(FragmentActivity activity) {
        // Ids 0 and 3 to 6 open menus with codes 18, 21, 12, 11 and 20. Ids 1 and 7 to 10 open
        // poster search with options 9, 2, 1, 4 and 5. Id 2 opens the all-image downloader. Id 11
        // and any other value fall to the default, which uses option 6.
        switch (this.actionId) {
            case 0:
                Navigation.openMenu(activity, 18, null);
                return;
            case 1:
                Navigation.openPosterSearchOption(activity, 9);
                return;
            case 2:
                Navigation.openAllImageDownloader(activity);
                return;
            case 3:
                Navigation.openMenu(activity, 21, null);
                return;
            case 4:
                Navigation.openMenu(activity, 12, null);
                return;
            case 5:
                Navigation.openMenu(activity, 11, null);
                return;
            case 6:
                Navigation.openMenu(activity, 20, null);
                return;
            case 7:
                Navigation.openPosterSearchOption(activity, 2);
                return;
            case 8:
                Navigation.openPosterSearchOption(activity, 1);
                return;
            case 9:
                Navigation.openPosterSearchOption(activity, 4);
                return;
            case 10:
                Navigation.openPosterSearchOption(activity, 5);
                return;
            default:
                Navigation.openPosterSearchOption(activity, 6);
                return;
        }
    }
}
