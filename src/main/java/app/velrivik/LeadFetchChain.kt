package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.f_2
import io.reactivex.rxjava3.internal.operators.single.g_2
import java.util.Date

/**
 * Holds four captured values shared by two callbacks: the lead chain built for a license
 * response, and the continuation of a remote config fetch task.
 */
class LeadFetchChain(
    private val clientId: Any,
    private val eventId: Any,
    private val leadAccountId: Any,
    private val repository: Any
) : Function<Any, Any>, Continuation<Any, Any> {

    /**
     * The four fields are typed Any because the two callbacks read them as different types; each
     * path casts them on use.
     */
    override fun apply(data: Any): Any {
        val clientId = clientId as String
        val eventId = eventId as String
        val leadAccountId = leadAccountId as String
        val repository = repository as LeadRepository
        val response = data as VelriVikLicenseResponse
        // The response is both the source of the chained steps and the single handed to d, so both
        // see the same license response.
        return g_2(
            f_2(Single.just(response), TextClickListener(clientId, 0, eventId, leadAccountId), 1),
            VelriVikMapper(repository, 3)
        ).d(Single.just(response))
    }

    /**
     * Here the fields are read in order as the remote config handler, two tasks and a date, not as
     * lead values.
     */
    override fun then(task: Task<Any>): Any {
        return com.google.firebase.remoteconfig.internal.h_2.a(
            clientId as com.google.firebase.remoteconfig.internal.h_2,
            eventId as Task<*>,
            leadAccountId as Task<*>,
            repository as Date
        )
    }
}
