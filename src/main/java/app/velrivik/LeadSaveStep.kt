package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.google.android.exoplayer2.s_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import app.velrivik.rx.LeadSyncFunction
import java.io.Serializable

/** Maps the upstream with a [Lead] (kind 0) or a [LeadEntity] (any other kind). */
class LeadSaveStep(
    private val value: Serializable,
    private val kind: Int
) : SingleTransformer<Any, Any> {

    /**
     * The kind selects both the cast of value and the mapping; a mismatched value fails the cast.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            0 -> {
                val lead = value as Lead
                // Only the Lead branch adds the doOnSuccess with s_2(24) after mapping.
                upstream.map(LeadSyncFunction(lead, 0)).doOnSuccess(s_2(24))
            }
            else -> {
                val entity = value as LeadEntity
                upstream.map(LeadSubmitMapper(0, entity))
            }
        }
    }
}
