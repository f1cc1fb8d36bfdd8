/*
 * Reads and writes session rows through an ORMLite Dao, scoping queries to the current conference
 * by client and event ids. The Dao is fetched once from the inherited helper in the constructor,
 * and getDao hands it to the base task along with the sessionID column name. SQL failures are
 * swallowed: lookups return null, and failed writes and deletes are dropped.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import downloader.ConferenceTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SessionDao extends ConferenceTask {
    Dao dao = null;

    public SessionDao(Context context, Conference conference) {
        super(context, conference);
        dao = getHelper().getDao(SessionData.class);
    }

    /**
     * Deletes this conference's stored sessions whose sessionID is not in the given list. For
     * example, stored ids A, B and C with a list holding A and C delete only B.
     */
    public final void deleteSessionsNotIn(ArrayList arraylist) {
        try {
            ArrayList arraylist1 = new ArrayList();
            SessionData sessiondata;
            // The loop's update clause adds each id after the body casts the element, so the list
            // must hold only SessionData objects.
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext(); arraylist1.add(sessiondata.getSessionID())) {
                sessiondata = (SessionData)iterator.next();
            }

            QueryBuilder querybuilder = dao.queryBuilder();
            querybuilder.where().eq("appClientID", getConference().getClientId()).and().eq("appEventID", getConference().getEventId()).and().notIn("sessionID", arraylist1);
            PreparedQuery preparedquery = querybuilder.prepare();
            List list = dao.query(preparedquery);
            dao.delete(list);
            return;
        }
        catch (SQLException sqlexception)
        {
            return;
        }
    }

    public final List getSessionTimes() {
        List list;
        try {
            QueryBuilder querybuilder = dao.queryBuilder();
            // The second selectColumns call adds to the first, so both date and start time are
            // selected. distinct then yields one row per unique pair, ordered by start time
            // ascending.
            querybuilder.selectColumns(new String[] {
                "date"
            });
            querybuilder.selectColumns(new String[] {
                "sessionTimeStartUnixTime"
            });
            querybuilder.where().eq("appClientID", getConference().getAccount().getAppClientID()).and().eq("appEventID", getConference().getAccount().getAppEventID());
            querybuilder.orderBy("sessionTimeStartUnixTime", true).distinct();
            PreparedQuery preparedquery = querybuilder.prepare();
            list = dao.query(preparedquery);
            return list;
        }
        catch (SQLException sqlexception) { }
        return null;
    }

    /**
     * Finds one session by id within the current event and client and wraps the first match in a
     * Session. No match or an SQL error returns null.
     */
    public final Session getSession(String s) {
        try {
            QueryBuilder querybuilder = dao.queryBuilder();
            querybuilder.where().eq("sessionID", s).and().eq("appEventID", getConference().getEventId()).and().eq("appClientID", getConference().getClientId());
            PreparedQuery preparedquery = querybuilder.prepare();
            List list = dao.query(preparedquery);
            if (list.size() == 0) {
                return null;
            }
            SessionData sessiondata = (SessionData)list.get(0);
            return new Session(sessiondata, getConference());
        }
        catch (SQLException sqlexception) {
            return null;
        }
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "sessionID";
    }

    /**
     * Stores one session row (for example after a presentation changed its date or super session
     * label). A failure is dropped, like saveAll's.
     */
    public final void saveSessionData(SessionData sessionData) {
        try {
            dao.createOrUpdate(sessionData);
        } catch (SQLException sqlexception) {
        }
    }

    public final void saveAll(Iterable iterable) {
        try {
            // All rows are written inside one batch task. The argument must be an ArrayList for
            // the cast, and any exception, including a failed cast, is dropped.
            dao.callBatchTasks(new SessionSaveTask(this, (ArrayList)iterable));
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

}
