/*
 * Handles clicks on a booth's visited icon, in the same way as the bookmark handler. It flips the
 * visited flag between "1" and "0", swaps the icon and saves the booth through the adapter's
 * BoothDataManager. It then posts a VisitedToggledEvent, submits the booth through a
 * BoothListBuilder and reloads event info through Navigation.
 */
package app.exhibitor;

import android.view.View;
import android.widget.ImageView;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListBuilder;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import org.greenrobot.eventbus.EventBus;

final class VisitedClickListener implements View.OnClickListener {
    final ExhibitorSearchAdapter adapter;
    BoothData booth;

    public VisitedClickListener(ExhibitorSearchAdapter adapter2, BoothData booth2) {
        this.adapter = adapter2;
        this.booth = booth2;
    }

    @Override
    public void onClick(View view) {
        // The current value decides the new one, so each tap toggles; any value that isTrueValue
        // rejects counts as not visited and becomes "1".
        if (AppHelper.isTrueValue(this.booth.getVisited())) {
            this.adapter.imageLoader.loadCachedImageInto((ImageView) view, "drawable://2131231421");
            this.booth.setVisited("0");
        } else {
            this.adapter.imageLoader.loadCachedImageInto((ImageView) view, "drawable://2131231422");
            this.booth.setVisited("1");
        }

        this.adapter.boothDataManager.update(this.booth);
        EventBus.getDefault().post(new VisitedToggledEvent(this.booth));

        SyncDataDao syncDataDao = new SyncDataDao(this.adapter.getContext(), this.adapter.conference);
        SyncChildDao syncChildDao = new SyncChildDao(this.adapter.getContext(), 1);
        // Unlike the bookmark handler, this builder gets its account from the conference and a
        // final argument of 1 instead of 0.
        BoothListBuilder boothListBuilder = new BoothListBuilder(syncDataDao, syncChildDao, this.adapter.conference.getAccount(), 1);
        boothListBuilder.submit(this.booth);

        Navigation.loadEventInfo(this.adapter.getContext(), this.adapter.conference.getEventId());
    }
}
