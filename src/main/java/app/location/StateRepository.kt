/*
 * Exposes state lookups as Singles over one local data source, which each method casts to
 * LookupHelper; each query runs only when its Single is subscribed.
 */
package app.location

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import lead.DatabaseTask
import mappers.ResultMapper
import statedata.StateLocalDataSource
import statedataimpl.LookupHelper
import tasks.LookupTask

class StateRepository(private val localDS: StateLocalDataSource) {

    fun loadStates(): Single<Any> {
        // Throws ClassCastException at call time if the data source is not a LookupHelper.
        val helper = localDS as LookupHelper
        return Single.fromCallable(LookupTask(helper, 1)).map(ResultMapper(14))
    }

    fun loadStateList(country: String): Single<Any> {
        val helper = localDS as LookupHelper
        return Single.fromCallable(
            DatabaseTask(
                3,
                helper,
                country
            ) as Callable<Any>
        )
    }
}
