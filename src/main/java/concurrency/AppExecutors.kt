package concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Shared executors of the app.
 */
object AppExecutors {

    /**
     * Runs each task on the main (UI) thread.
     */
    @JvmField
    val mainThread: Executor = Executor { task -> Handler(Looper.getMainLooper()).post(task) }
}
