/*
 * Converts lead list responses into LeadEntity objects tagged with an event id and a client id and
 * marked synced, and gives a submitted lead its server id. As a transformer, kind 0 maps the item
 * with function kind 1 and adds success and error callbacks, while other kinds map the whole list
 * with function kind 3. Function kind 0 instead returns a Single of entities built through an
 * Observable that applies function kind 2 to each item.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.google.android.exoplayer2.s_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function

/** Turns lead list responses into synced [LeadEntity] objects; [kind] selects the step. */
class LeadEntityMapper(
    private val kind: Int,
    private val eventId: String?,
    private val clientId: String?
) : Function<Any, Any>, SingleTransformer<Any, Any> {

    /**
     * Null unless set by the secondary constructor; it decides which branch function kind 1 takes.
     */
    private var lead: LeadEntity? = null

    /**
     * Kind 1 bound to [lead]: each server reply to the lead's submission gives the lead its id.
     */
    constructor(kind: Int, lead: LeadEntity) : this(kind, null, null) {
        this.lead = lead
    }

    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> io.reactivex.rxjava3.core.Observable.fromIterable((data as LeadListResponse).leadData)
                .map(LeadEntityMapper(2, eventId, clientId))
                .toList()
            // With lead set and a response whose leadId is 42, the lead's id becomes "42" and the
            // lead itself is returned; otherwise the item must be a LeadEntity and eventId must be
            // non-null.
            1 -> lead?.apply { id = (data as LeadSubmittedResponse).leadId.toString() } ?: run {
                val entity = data as LeadEntity
                entity.leadDateScanned = eventId!!
                entity.id = clientId
                entity
            }
            2 -> {
                val entity = (data as LeadListResponse.LeadData).toEntity()
                // The !! throws a NullPointerException when eventId or clientId is null, so kinds
                // 0, 2 and 3 need both set.
                entity.eventId = eventId!!
                entity.clientId = clientId!!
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
     * Kind 0 maps with kind 1 and logs the success or the failure; all other kinds map the list
     * with kind 3.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            0 -> upstream.map(LeadEntityMapper(1, eventId, clientId))
                .doOnSuccess(s_2(27))
                .doOnError(s_2(28))
            else -> upstream.map(LeadEntityMapper(3, eventId, clientId))
        }
    }
}
