package course;

import android.content.Context;
import app.util.SharedHelpers;

import com.velnevio.mydefaultpname.courses.CourseData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.session.AppUserRepository;

/**
 * Stores the courses of the schedule download (see app/schedule/ScheduleDao for the same pattern).
 */
public final class CourseDao extends AppUserRepository {
    Dao dao = null;

    public CourseDao(Context context) {
        super(context);
        this.dao = this.getHelper().getDao(CourseData.class);
    }

    /**
     * Creates or updates every course in one batch; a failure is only logged.
     */
    public final void createOrUpdateAll(final Iterable courses) {
        try {
            this.dao.callBatchTasks(() -> {
                for (CourseData course : ((Iterable<CourseData>) courses)) {
                    dao.createOrUpdate(course);
                }
                return null;
            });
        } catch (Exception exception) {
            SharedHelpers.logDebug("Course dao create or update failed: " + exception.getMessage());
        }
    }

    /**
     * Deletes the event's stored courses whose id is not in the given list.
     */
    public final void deleteMissing(String appEventID, Iterable courses) {
        try {
            ArrayList notInList = new ArrayList();
            for (CourseData course : ((Iterable<CourseData>) courses)) {
                notInList.add(course.getC());
            }
            QueryBuilder<CourseData, String> queryBuilder = this.dao.queryBuilder();
            queryBuilder.where().eq("appEventID", appEventID).and().notIn("c", notInList);
            List<CourseData> dataToDelete = this.dao.query(queryBuilder.prepare());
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
        return "c";
    }
}
