/*
 * BoothListAdapter for exhibitor rows that plugs in BookmarkClickListener and VisitedClickListener
 * as the row icon handlers. It passes its arguments to the superclass along with the exhibitor
 * search row layout and a fixed true flag. It also captures the application's account details for
 * BookmarkClickListener to use.
 */
package app.exhibitor;

import android.content.Context;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.BoothListAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import app.image.ImageLoaderManager;

import java.util.List;

public final class ExhibitorSearchAdapter extends BoothListAdapter {
    /**
     * Read by BookmarkClickListener when it builds its BoothListBuilder; fetched once, when the
     * adapter is constructed.
     */
    AccountDetails accountDetails = null;

    public ExhibitorSearchAdapter(Context context, List list, BoothDataManager boothDataManager, int i, ImageLoaderManager imageLoaderManager, boolean z, boolean z2, Conference conference) {
        super(context, R.layout.exhibitor_search_row, list, boothDataManager, i, true, imageLoaderManager, z, z2, conference);
        this.accountDetails = EventScribeApplication.getAccountDetails();
    }

    @Override
    protected final View.OnClickListener makeBookmarkListener(BoothData boothData) {
        return new BookmarkClickListener(this, boothData);
    }

    @Override
    protected final View.OnClickListener makeVisitedListener(BoothData boothData) {
        return new VisitedClickListener(this, boothData);
    }
}
