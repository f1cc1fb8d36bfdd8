/*
 * Casts two untyped values to the types that a numeric job code expects, then runs that database
 * job and returns its result or null. Code 0 reads a lead by account id, 1 saves a list of lead
 * entities through a DAO, 2 and 3 run lookups, and 5 to 7 pass lists to loader or presenter
 * helpers. Code 4 and any other code fall to the else branch.
 */
package lead

import app.session.SessionState
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridStore
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationLoader
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter
import com.j256.ormlite.dao.Dao
import statedataimpl.LookupHelper
import java.util.concurrent.Callable

/** Runs one of several database jobs, chosen by [kind], on the two captured values. */
class DatabaseTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        // A value of the wrong type for its code fails here with ClassCastException when call
        // runs, not when the task is built.
        0 -> (first as LeadDataSource).getLead(second as String)
        1 -> {
            val entities = first as List<LeadEntity>
            val dao = second as Dao<LeadEntity, *>
            for (entity in entities) {
                dao.createOrUpdate(entity)
            }
            Unit
        }
        2 -> (first as HomeScreenGridStore)
            .findFirst(second as SessionState) as HomeScreenGrid
        3 -> (first as LookupHelper)
            .lookup(second as String)
        5 -> {
            PresentationLoader.updateList(first as PresentationLoader, second as List<Presentation>)
            null
        }
        6 -> {
            // Here the collection comes first and the loader second, the reverse of the argument
            // order used by code 5.
            PosterPresenterLoader.saveAll(
                first as Iterable<*>,
                second as PosterPresenterLoader,
            )
            null
        }
        7 -> {
            PosterPresenterSchedulePresenter.createOrUpdateAll(
                first as Iterable<*>,
                second as PosterPresenterSchedulePresenter,
            )
            null
        }
        // Any other kind does nothing.
        else -> null
    }
}
