package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import com.google.android.exoplayer2.s_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.c_2
import io.reactivex.rxjava3.internal.operators.single.f_2

/** Turns lead list responses into synced [LeadEntity] objects; [kind] selects the step. */
class LeadEntityMapper(
    private val kind: Int,
    private val eventId: String?,
    private val clientId: String?
) : Function<Any, Any>, SingleTransformer<Any, Any> {

    /**
     * Kinds 2 and 3 apply the same fields; kind 3 maps a whole list at once, kind 2 one item.
     */
    override fun apply(data: Any): Any {
        return when (kind) {
            // Each item is mapped through a kind 2 mapper sharing this event and client id.
            0 -> hd.m_2.fromIterable((data as LeadListResponse).leadData)
                .map(LeadEntityMapper(2, eventId, clientId))
                .toList()
            1 -> {
                val entity = data as LeadEntity
                // In kind 1 eventId fills the scanned date and clientId the entity id, unlike
                // kinds 2 and 3.
                entity.leadDateScanned = eventId!!
                entity.id = clientId
                entity
            }
            2 -> {
                val entity = (data as LeadListResponse.LeadData).toEntity()
                // The not-null assertions throw NullPointerException when eventId or clientId is
                // null.
                entity.eventId = eventId!!
                entity.clientId = clientId!!
                // Entities built from the server list are marked synced since they came from the
                // server.
                entity.isSync = true
                entity
            }
            else -> {
                val leadData = (data as LeadListResponse).leadData
                leadData.map { leadItem ->
                    val entity = leadItem.toEntity()
                    entity.eventId = eventId!!
                    entity.clientId = clientId!!
                    entity.isSync = true
                    entity
                }
            }
        }
    }

    /**
     * Kind 0 maps with kind 1 and then adds two c_2 wraps; all other kinds map the list with kind
     * 3.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            0 -> c_2(
                c_2(f_2(upstream, LeadEntityMapper(1, eventId, clientId), 1), s_2(27), 1),
                s_2(28),
                0
            )
            else -> f_2(upstream, LeadEntityMapper(3, eventId, clientId), 1)
        }
    }
}
