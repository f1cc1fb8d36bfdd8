/*
 * Batch body for ScheduleDao.createOrUpdateAll that upserts each schedule and notes which
 * already-stored schedules changed. It then starts ScheduleUpdaterService with the event ID and
 * the two lists of changed schedule IDs.
 */
package app.schedule;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleUpdaterService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

final class ScheduleUpdateTask implements Callable {

    final ScheduleDao dao;
    final Iterable schedules;

    ScheduleUpdateTask(ScheduleDao scheduleDao, ArrayList schedules) {
        this.dao = scheduleDao;
        this.schedules = schedules;
    }

    @Override
    public final Object call() throws SQLException {
        ArrayList<String> scheduleIDChildrenToInvalidate = new ArrayList<String>();
        ArrayList<String> personalizedSchedulesIDChildrenToInvalidate = new ArrayList<String>();
        String appEventID = null;

        // Each incoming row is matched to its stored copy by ID. A different slide-change stamp
        // adds the ID to scheduleIds, and a different pscusu adds it to updatedScheduleIds. New
        // rows add to neither list.
        for (ScheduleData data : ((Iterable<ScheduleData>) schedules)) {
            ScheduleDao scheduleDao = dao;
            ScheduleData currentSchedule = (ScheduleData) scheduleDao.dao.queryForSameId(data);
            if (currentSchedule != null) {
                if (! currentSchedule.getPresentationSlidesChangeUnixStamp().equals(data.getPresentationSlidesChangeUnixStamp())) {
                    scheduleIDChildrenToInvalidate.add(currentSchedule.getScheduleID());
                }
                if (! currentSchedule.getPscusu().equals(data.getPscusu())) {
                    personalizedSchedulesIDChildrenToInvalidate.add(currentSchedule.getScheduleID());
                }
            }
            // The event ID comes from the last row processed. With empty input it stays null, and
            // the service is still started with two empty lists.
            appEventID = data.getAppEventID();
            scheduleDao.dao.createOrUpdate(data);
        }
        Intent intent = new Intent(EventScribeApplication.getInstance(), ScheduleUpdaterService.class);
        intent.putExtra("eventId", appEventID);
        intent.putStringArrayListExtra("scheduleIds", scheduleIDChildrenToInvalidate);
        intent.putStringArrayListExtra("updatedScheduleIds", personalizedSchedulesIDChildrenToInvalidate);
        // startForegroundService is used here, so the service must move itself to the foreground
        // soon after it starts on platform versions that enforce this.
        ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);
        return null;
    }
}
