package app.grid

import app.session.SessionState
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.home.HomeScreenGridStore
import com.google.android.exoplayer2.drm.h0_2
import eventdata.EventLocalDataSource
import io.reactivex.rxjava3.internal.operators.single.e
import lead.DatabaseTask

/**
 * Single-letter types and the numeric task and mode codes are used as they stand here.
 */
class GridRepository(private val localDS: EventLocalDataSource) : h0_2() {
    fun loadGridEvents(): e {
        return e(
            DatabaseTask(
                2,
                HomeScreenGridStore(EventScribeApplication.getInstance().applicationContext),
                SessionState().apply {
                    // Event ID and grid type are fixed values, so this repository always loads the
                    // same event's grid.
                    putLabel("appEventID", "9381")
                    putLabel("gridType", "Brickwall")
                }
            ),
            1
        )
    }
}
