/*
 * Backs the booth detail screen's bookmark, visited and menu actions by reading and changing the
 * fragment's current booth. Each toggle flips a flag between "1" and "0", saves the booth through
 * the fragment's booth DAO, and hands it to a BoothListBuilder built over fresh sync DAOs. It then
 * reloads event info and posts an EventBus event, which the exhibitor map uses to recolour the
 * booth. The is* queries read the same booth, and an activity result reloads it by the id in the
 * fragment arguments.
 */
package app.exhibitor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velnevio.mydefaultpname.booths.BoothListBuilder;
import com.velnevio.mydefaultpname.menu.BoothToggleCallbacks;
import com.velnevio.mydefaultpname.menu.OnMenuRefreshListener;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.navigation.Navigation;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.bookmark.ui.BookmarkActions;

final class BoothActionsListener implements OnMenuRefreshListener, BoothToggleCallbacks,
        ActivityResultCallback<ActivityResult>, BookmarkActions {
    final BoothDetailFragment fragment;

    @Override
    public void onActivityResult(ActivityResult result) {
        // Reloads the booth by the id stored under boothIdExtra whenever a launched activity
        // returns, whatever its result code.
        fragment.booth = fragment.loadBooth(fragment.getArguments().getString("boothIdExtra"));
    }

    @Override
    public void toggleBookmark() {
        BoothDetailFragment f = fragment;
        // With no booth loaded there is nothing to toggle, and returning early keeps the DAO and
        // builder from receiving null.
        if (f.booth == null) return;
        // A value that isTrueValue accepts counts as bookmarked and becomes "0". Any other value
        // becomes "1".
        if (AppHelper.isTrueValue(f.booth.getBookmarked())) {
            f.booth.setBookmarked("0");
        } else {
            f.booth.setBookmarked("1");
        }
        f.boothDao.update(f.booth);

        SyncDataDao syncDataDao = new SyncDataDao(f.getContext(), f.getConference());
        SyncChildDao syncChildDao = new SyncChildDao(f.getContext(), 1);

        // The last argument is 0 here and 1 in toggleVisited.
        BoothListBuilder boothListBuilder = new BoothListBuilder(
                syncDataDao,
                syncChildDao,
                f.getConference().getAccount(),
                0
        );
        boothListBuilder.submit(f.booth);

        Navigation.loadEventInfo(f.getContext(), f.getConference().getEventId());

        // Posted after the save, so subscribers such as the map read the updated bookmarked and
        // visited flags.
        EventBus.getDefault().post(new BoothBookmarkEvent(f.booth));
    }

    @Override
    public void toggleVisited() {
        BoothDetailFragment f = fragment;
        if (f.booth == null) return;

        if (AppHelper.isTrueValue(f.booth.getVisited())) {
            f.booth.setVisited("0");
        } else {
            f.booth.setVisited("1");
        }

        f.boothDao.update(f.booth);

        // Unlike toggleBookmark, this event is posted before the builder submit and the event info
        // reload.
        EventBus.getDefault().post(new BoothVisitedEvent(f.booth));

        SyncDataDao syncDataDao = new SyncDataDao(f.getContext(), f.getConference());
        SyncChildDao syncChildDao = new SyncChildDao(f.getContext(), 1);


        BoothListBuilder boothListBuilder = new BoothListBuilder(
                syncDataDao,
                syncChildDao,
                f.getConference().getAccount(),
                1
                );
        boothListBuilder.submit(f.booth);

        Navigation.loadEventInfo(f.getContext(), f.getConference().getEventId());
    }

    @Override
    public boolean isVisitedHidden() {
        return false;
    }

    @Override
    public boolean isVisited() {
        // This has no null guard, unlike the toggles, so fragment.booth must already be loaded.
        return AppHelper.isTrueValue(fragment.booth.getVisited());
    }

    @Override
    public boolean isBookmarkHidden() {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return AppHelper.isTrueValue(fragment.booth.getBookmarked());
    }

    @Override
    public boolean isBookmarkLocked() {
        // A booth bookmark can always be changed.
        return false;
    }

    @Override
    public boolean isBookmarkRequired() {
        return false;
    }

    @Override
    public void onRefresh() {
        // A menu refresh re-posts the current booth, and the map responds by zooming out and
        // highlighting it.
        EventBus.getDefault().post(new BoothUpdatedEvent(fragment.booth));
    }

    public BoothActionsListener(BoothDetailFragment fragment) {
        this.fragment = fragment;
    }
}
