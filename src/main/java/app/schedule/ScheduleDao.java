/*
 * Persists schedule rows for one event through an ORMLite DAO for ScheduleData taken from the
 * repository helper. Bulk writes run as one batch task, and stored rows missing from a fresh
 * download are removed.
 */
package app.schedule;

import android.content.Context;
import app.util.SharedHelpers;

import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.session.AppUserRepository;

public final class ScheduleDao extends AppUserRepository {
    Dao dao = null;

    public ScheduleDao(Context context) {
        super(context);
        this.dao = this.getHelper().getDao(ScheduleData.class);
    }

    /**
     * The iterable is cast to ArrayList, so callers must pass an ArrayList. The per-row upsert and
     * change detection run in ScheduleUpdateTask inside one ORMLite batch, and any failure is only
     * logged.
     */
    public final void createOrUpdateAll(Iterable schedules) {
        try {
            this.dao.callBatchTasks(new ScheduleUpdateTask(this, (ArrayList)schedules));
        } catch (Exception exception) {
            SharedHelpers.logDebug("Schedule dao create or update failed: " + exception.getMessage());
        }
    }

    /**
     * Collects the incoming schedule IDs, then deletes this event's rows whose scheduleID is not
     * among them. For example, stored A, B, C with incoming A, C deletes B.
     */
    public final void deleteMissing(String appEventID, Iterable schedules) {
        try { ArrayList notInList = new ArrayList();
            for (ScheduleData schedule : ((Iterable<ScheduleData>) schedules)) {
                notInList.add(schedule.getScheduleID());
            }
            QueryBuilder<ScheduleData, String> queryBuilder = this.dao.queryBuilder();
            queryBuilder.where().eq("appEventID", appEventID).and().notIn("scheduleID", notInList);
            List<ScheduleData> dataToDelete = this.dao.query(queryBuilder.prepare());
            this.dao.delete(dataToDelete);
        } catch (SQLException sQLException) {
        }
    }

    @Override
    protected final Dao getDao() {
        return this.dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "scheduleID";
    }
}
