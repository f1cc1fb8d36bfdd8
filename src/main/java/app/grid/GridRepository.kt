/*
 * Runs a DatabaseTask against a HomeScreenGridStore, keyed by event ID and grid type in a
 * SessionState, and wraps it in a Single that runs the task only on subscription.
 */
package app.grid

import app.session.SessionState
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.home.HomeScreenGridStore
import eventstore.EventLocalDataSource
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import lead.DatabaseTask

class GridRepository(private val localDS: EventLocalDataSource) {
    fun loadGridEvents(): Single<Any> {
        // The task and its labels are built at call time, so the event ID read here stays fixed
        // even if the Single is subscribed later.
        return Single.fromCallable(
            DatabaseTask(
                2,
                HomeScreenGridStore(EventScribeApplication.getInstance().applicationContext),
                SessionState().apply {
                    // The current event's grid of the fixed type "Brickwall".
                    putLabel("appEventID", EventScribeApplication.getAccountDetails().appEventID)
                    putLabel("gridType", "Brickwall")
                }
            ) as Callable<Any>
        )
    }
}
