/*
 * Runs one of eleven presentation-side drawer actions picked by a fixed id. NavMenu's presentation
 * section builds one instance per entry and uses ids 0 to 10.
 */
package app.nav;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;

import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;

final class NavItemLauncher implements FragmentCallback {
    public final int actionId;

    public NavItemLauncher(int i) {
        this.actionId = i;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(FragmentActivity activity) {
        // Ids 0, 1, 3, 7 and 8 open presentation search with options 2, 6, 5, 0 and 12 and null
        // extras. Ids 5 and 6 open menus 10 and 9. Id 2 opens the image downloader and 4 starts
        // GlanceActivity. Id 9 opens presenter search, and 10 or any other id starts
        // ThumbnailSearchActivity.
        switch (this.actionId) {
            case 0:
                Navigation.openPresentationSearchOption(activity, 2, null, null);
                return;
            case 1:
                Navigation.openPresentationSearchOption(activity, 6, null, null);
                return;
            case 2:
                Navigation.openImageDownloader(activity);
                return;
            case 3:
                Navigation.openPresentationSearchOption(activity, 5, null, null);
                return;
            case 4:
                int i = GlanceActivity.defaultDateIndex;
                activity.startActivity(new Intent(activity, GlanceActivity.class));
                return;
            case 5:
                Navigation.openMenu(activity, 10, null);
                return;
            case 6:
                Navigation.openMenu(activity, 9, null);
                return;
            case 7:
                Navigation.openPresentationSearchOption(activity, 0, null, null);
                return;
            case 8:
                Navigation.openPresentationSearchOption(activity, 12, null, null);
                return;
            case 9:
                Navigation.openPresenterSearch(activity, null);
                return;
            default:
                activity.startActivity(new Intent(activity, ThumbnailSearchActivity.class));
                return;
        }
    }
}
