/*
 * Opens the slides of a configured item's presentation together with its presenters. If that is
 * not possible yet, it shows a toast that presenter data is still downloading.
 */
package app.menu;

import android.util.Log;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import app.navigation.Navigation;
import app.session.DatabaseHelper;
import app.util.AppHelper;

import java.util.ArrayList;

final class ViewSlidesClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    ViewSlidesClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfiguredMenuItem item = owner;
        PresenterDataStore presenterDataStore = new PresenterDataStore(v.getContext(), item.conference);

        // The presenter list is fetched before the check because its size helps decide whether the
        // slides open.
        ArrayList presenters = presenterDataStore.getPresenters(
                v.getContext(), DatabaseHelper.getHelper(v.getContext()), item.account,
                item.presentation);

        // && binds tighter than ||, so the slides open when the presentation is not downloading
        // and has at least one presenter, or whenever it has no slide speaker data. For example,
        // downloading with 0 presenters but no speaker data still opens the slides.
        if ((!item.presentation.isDownloadingData()) && (presenters.size() > 0) || (!item.presentation.getPresentationData().hasSlideSpeakerData())) {
            Navigation.showSlides(v.getContext(),
                    item.presentation, item.conference,
                    presenters, item.conference.getConfig(), false);
        } else {
            Log.d("View Slide Icon", "Slide Data Downloading");

            // This toast uses the item's activity rather than the view's context.
            AppHelper.showToast(
                    item.activity,
                    item.activity.getResources().getString(
                            R.string.presenter_data_downloading));
        }
    }
}
