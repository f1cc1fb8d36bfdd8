package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import velrivik.LeadRepository

/**
 * Holds four captured values: the lead chain built for a license response.
 */
class LeadFetchChain(
    private val clientId: Any,
    private val eventId: Any,
    private val leadAccountId: Any,
    private val repository: Any
) : Function<Any, Any> {

    /**
     * The four fields are typed Any; they are cast on use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(data: Any): Any {
        val clientId = clientId as String
        val eventId = eventId as String
        val leadAccountId = leadAccountId as String
        val repository = repository as LeadRepository
        val response = data as VelriVikLicenseResponse
        // The response is both the source of the chained steps and the single emitted once the
        // licence is saved, so both see the same license response.
        return Single.just(response).map(TextClickListener(clientId, 0, eventId, leadAccountId))
            .flatMap(VelriVikMapper(repository, 3) as Function<Any, SingleSource<Any>>)
            .ignoreElement().andThen(Single.just(response))
    }
}
