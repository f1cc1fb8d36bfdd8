package lead

import app.session.NonLiveQueryKey
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridStore
import com.velnevio.mydefaultpname.messages.MessageJsonParser
import com.velnevio.mydefaultpname.presentations.PresentationManager
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter
import com.j256.ormlite.dao.Dao
import lookup.LookupHelper
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/** Runs one of several database jobs, chosen by [kind], on the two captured values. */
class DatabaseTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Callable<Any?> {

    /**
     * The result type depends on kind: kinds 0, 2 and 3 return a value, kind 1 returns Unit, and
     * the others return null. Any other kind goes to the else branch rather than failing, and a
     * first or second of the wrong type throws ClassCastException.
     */
    override fun call(): Any? = when (kind) {
        0 -> (first as LeadDataSource).getLead(second as String)
        1 -> {
            // The casts to generic types are unchecked, so a list holding something other than
            // LeadEntity fails only when the loop reaches that element.
            val entities = first as List<LeadEntity>
            val dao = second as Dao<LeadEntity, *>
            for (entity in entities) {
                // Each entity gets its own createOrUpdate call, so an exception partway through
                // stops the loop. Whether earlier rows stay written depends on the batch that runs
                // this task.
                dao.createOrUpdate(entity)
            }
            Unit
        }
        2 -> (first as HomeScreenGridStore)
            .queryForFirst(second as NonLiveQueryKey) as HomeScreenGrid
        3 -> (first as LookupHelper)
            .lookup(second as String)
        4 -> {
            (first as MessageJsonParser)
                .saveMessages(second as Ref.ObjectRef<*>)
            null
        }
        5 -> {
            (first as PresentationManager)
                .updateList(second as List<*>)
            null
        }
        6 -> {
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
        else -> {
            com.google.firebase.remoteconfig.internal.c_2.a(
                first as com.google.firebase.remoteconfig.internal.c_2,
                second as com.google.firebase.remoteconfig.internal.e,
            )
            null
        }
    }
}
