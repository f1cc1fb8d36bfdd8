package pagestore;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.pages.PageData;

import java.util.List;

import app.session.AppUserRepository;
import app.session.SessionState;

/**
 * Reads the stored event-information pages for the event info screen.
 */
public final class PageLoader extends AppUserRepository<PageData> {
    /** The screen the pages are read for. */
    final EventInfoActivity activity;
    private Dao<PageData, String> dao = null;

    @SuppressWarnings("unchecked")
    public PageLoader(EventInfoActivity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        dao = getHelper().getDao(PageData.class);
    }

    /**
     * Every page the state selects (by appClientID and appEventID).
     */
    public List<PageData> findAll(SessionState state) {
        return query(state);
    }

    @Override
    protected final Dao<PageData, String> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "pageID";
    }
}
