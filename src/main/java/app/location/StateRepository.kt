package app.location

import io.reactivex.rxjava3.internal.operators.single.e
import io.reactivex.rxjava3.internal.operators.single.f_2
import lead.DatabaseTask
import mappers.ResultMapper
import statedata.StateLocalDataSource
import statedataimpl.LookupHelper
import tasks.LookupTask

class StateRepository(private val localDS: StateLocalDataSource) {

    /**
     * The lookup task result is passed through ResultMapper(14) before it reaches callers.
     */
    fun loadStates(): f_2 {
        // Unchecked cast: throws ClassCastException unless the injected data source is a
        // LookupHelper.
        val helper = localDS as LookupHelper
        return f_2(e(LookupTask(helper, 1), 1), ResultMapper(14), 1)
    }

    fun loadStateList(country: String): e {
        val helper = localDS as LookupHelper
        return e(
            DatabaseTask(
                3,
                helper,
                country
            ),
            1
        )
    }
}
