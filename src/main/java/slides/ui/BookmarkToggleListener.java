/*
 * Click handler for a poster row's bookmark icon. It swaps the icon to the opposite state's
 * drawable, toggles the bookmark for the adapter's account and saves the poster. It then queues a
 * SyncData record and starts a sync for it.
 */
package slides.ui;

import android.view.View;
import android.widget.ImageView;

import app.util.AppHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import app.navigation.Navigation;

final class BookmarkToggleListener implements View.OnClickListener {
	PosterData poster;
	final PosterListAdapter host;

	public BookmarkToggleListener(PosterListAdapter posterListAdapter, PosterData data) {
		host = posterListAdapter;
		poster = data;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isTrueValue(poster.getBookmarked())) {
			host.imageLoader.displayImage((ImageView) v, "drawable://2131231001");
			poster.toggleBookmark(host.accountDetails, false);
		} else {
			host.imageLoader.displayImage((ImageView) v, "drawable://2131231002");
			poster.toggleBookmark(host.accountDetails, true);
		}

		host.posterSource.update(poster);
		// queue the changed bookmark for syncing
		SyncDataDao s = new SyncDataDao(host.getContext(), host.conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(poster.getPosterID());
		syncData.setDataType("PosterData");
		// getSyncPostData is read after toggleBookmark, so the queued payload carries the new
		// bookmark state.
		syncData.setPostData(poster.getSyncPostData(host.accountDetails));
		s.insertSyncData(syncData);
		Navigation.startSync(host.getContext(), syncData, null, null);
	}
}
