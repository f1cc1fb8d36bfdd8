/*
 * Handles clicks on a booth's bookmark icon. It flips the booth's bookmarked flag between "1" and
 * "0" and swaps the icon, then saves the booth through the adapter's BoothDataManager and posts a
 * BookmarkToggledEvent. Next it submits the booth through a BoothListBuilder and finally reloads
 * event info through Navigation. The image loader, data manager, conference and account details
 * all come from the owning ExhibitorSearchAdapter.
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

final class BookmarkClickListener implements View.OnClickListener {
    final ExhibitorSearchAdapter adapter;
    BoothData booth;

    public BookmarkClickListener(ExhibitorSearchAdapter adapter2, BoothData booth2) {
        this.adapter = adapter2;
        this.booth = booth2;
    }

    @Override
    public void onClick(View view) {
        // The current value picks both the new icon and the new flag, so each click toggles; any
        // value that isTrueValue rejects counts as not bookmarked and becomes "1".
        if (AppHelper.isTrueValue(this.booth.getBookmarked())) {
            this.adapter.imageLoader.loadCachedImageInto((ImageView) view, "drawable://2131231001");
            this.booth.setBookmarked("0");
        } else {
            this.adapter.imageLoader.loadCachedImageInto((ImageView) view, "drawable://2131231002");
            this.booth.setBookmarked("1");
        }

        this.adapter.boothDataManager.update(this.booth);
        EventBus.getDefault().post(new BookmarkToggledEvent(this.booth));

        SyncDataDao syncDataDao = new SyncDataDao(this.adapter.getContext(), this.adapter.conference);
        SyncChildDao syncChildDao = new SyncChildDao(this.adapter.getContext(), 1);
        BoothListBuilder boothListBuilder = new BoothListBuilder(syncDataDao, syncChildDao, this.adapter.accountDetails, 0);
        boothListBuilder.submit(this.booth);

        Navigation.loadEventInfo(this.adapter.getContext(), this.adapter.conference.getEventId());
    }
}
