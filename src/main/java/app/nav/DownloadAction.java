/*
 * Opens the document behind the owning item's link and serves as the action that NavItemAction
 * hands to the storage permission request. launch shows a copy already in the public Downloads
 * folder as a PDF, or else opens the link, and dismiss shows a toast asking for storage
 * permission.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.navigation.Navigation;
import app.scanner.ScanAction;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;

import java.io.File;

final class DownloadAction implements ScanAction {
    final Activity activity;
    final NavItemAction owner;

    public DownloadAction(NavItemAction navItemAction, FragmentActivity fragmentActivity) {
        this.owner = navItemAction;
        this.activity = fragmentActivity;
    }

    @Override // app.scanner.ScanAction
    public final int getKind() {
        return 3;
    }

    @Override // app.scanner.ScanAction
    public final void dismiss() {
        Context context = this.activity;
        // The literal 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, context.getString(R.string.storage_required_permission_basic), 1).show();
    }

    @Override // app.scanner.ScanAction
    public final void launch() {
        NavItemAction navItemAction = this.owner;
        // The local file name is derived from the URL by AppHelper.getFileNameFromUrl. The owner's
        // item must be a LinkItem, or this cast fails.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppHelper.getFileNameFromUrl(((LinkItem) navItemAction.item).url));
        if (file.exists()) {
            Navigation.openPdf(this.activity, file);
        } else {
            Navigation.openLink(this.activity, ((LinkItem) navItemAction.item).url);
        }
    }
}
