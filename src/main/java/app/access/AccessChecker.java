package app.access;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.TeamMemberSessions;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncDispatcher;

import java.util.ArrayList;
import java.util.List;

import app.bookmark.ui.BookmarkActions;
import app.bookmark.ui.BookmarkActionsFactory;
import app.listing.LeadSection;
import app.session.SessionState;
import app.text.StringProvider;

/**
 * One class serves several roles, chosen by the kind given to the constructor:
 * 4 (AccountDetails, AccountPrefs) is the GDPR consent gate of the start flow;
 * 5 (Conference, presentation bookmark factory) gives the bookmark actions of presentation rows;
 * 7 (List, StringProvider) builds the section headers of a sorted list;
 * 8 (Conference, SyncDataDao) sends the conference's pending sync records;
 * 9 (team member repository, BoothListBuilder) gives the bookmark actions of team member rows.
 * The (Context, SyncDataDao) constructor holds the presentation bookmark sync queue.
 */
public class AccessChecker implements BookmarkActionsFactory {

    private final int kind;
    private final Object source;
    private final Object data;

    public AccessChecker(int kind, Object source, Object data) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    public AccessChecker(Context context, SyncDataDao syncDataDao) {
        this.kind = 0;
        this.source = context;
        this.data = syncDataDao;
    }

    /**
     * The access level of the signed-in account.
     */
    public String access() {
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
        return accountDetails == null ? null : accountDetails.getAccountAccessLevel();
    }

    /**
     * Kind 4: whether the account still has to give GDPR consent, so the consent screen must be
     * shown before anything else.
     */
    public boolean isAllowed() {
        return !((AccountDetails) source).isGdprSigned();
    }

    /**
     * Kind 4: records the given consent on the account and stores it.
     */
    public void clear() {
        AccountDetails accountDetails = (AccountDetails) source;
        accountDetails.setGdprSigned(true);
        ((AccountPrefs) data).update(accountDetails);
    }

    /**
     * Kind 7: one section per run of items with the same key (compared ignoring case), each
     * holding its key and the position of its first item.
     */
    public ArrayList<LeadSection> buildSections() {
        List items = (List) source;
        StringProvider keyFunction = (StringProvider) data;
        ArrayList<LeadSection> sections = new ArrayList<>();
        String lastKey = null;
        for (int i = 0; i < items.size(); i++) {
            String key = keyFunction.call(items.get(i));
            if (i == 0 || (key == null ? lastKey != null : !key.equalsIgnoreCase(lastKey))) {
                sections.add(new LeadSection(key, i));
                lastKey = key;
            }
        }
        return sections;
    }

    /**
     * Kind 8: sends every record of the conference that is not yet synced.
     */
    public void execute() {
        Conference conference = (Conference) source;
        SessionState query = new SessionState();
        query.putLabel("appEventID", conference.getEventId());
        query.putLabel("synced", "0");
        List pending = ((SyncDataDao) data).query(query);
        SyncDispatcher dispatcher = new SyncDispatcher(EventScribeApplication.getInstance());
        for (Object record : pending) {
            dispatcher.syncItem((SyncData) record, null, null);
        }
    }

    /**
     * Kinds 5 and 9: the bookmark actions of one list row.
     */
    @Override
    public BookmarkActions create(Object item) {
        switch (kind) {
            case 5:
                return ((BookmarkActionsFactory) data).create(
                        new Presentation((PresentationData) item, (Conference) source));
            case 9:
                return new TeamMemberSessions(item, source, data, 1);
            default:
                throw new IllegalStateException("No bookmark actions for kind " + kind);
        }
    }
}
