/*
 * Sends a lead's questions, notes or tags once the upstream Single emits a String: the transformer
 * flatMaps into a new instance whose kind picks the LeadRepository send method, passing the client
 * id, event id, lead id, content, answer and that String.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import velrivik.LeadRepository

/** Sends or saves a lead's answers, notes or action tag once the upstream string arrives. */
class LeadNoteStep(
    private val eventId: Int,
    private val leadID: Int,
    private val kind: Int,
    private val repository: LeadRepository,
    private val clientId: String?,
    private val content: String,
    private val answer: String?
) : SingleTransformer<Any, Any>, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // Transformer kind 0 sends questions, kind 1 runs function kind 2 and so sends notes, and
        // any other kind runs function kind 1 and sends tags.
        return when (kind) {
            0 -> upstream.flatMap(LeadNoteStep(eventId, leadID, 0, repository, clientId, content, answer) as Function<Any, SingleSource<Any>>)
            1 -> upstream.flatMap(LeadNoteStep(eventId, leadID, 2, repository, clientId, content, answer) as Function<Any, SingleSource<Any>>)
            else -> upstream.flatMap(LeadNoteStep(eventId, leadID, 1, repository, clientId, content, answer) as Function<Any, SingleSource<Any>>)
        }
    }

    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> LeadRepository.sendLeadQuestions(repository, clientId, eventId, leadID, content, answer, data as String)
            1 -> LeadRepository.sendLeadTags(repository, clientId, eventId, leadID, content, answer, data as String)
            else -> LeadRepository.sendLeadNotes(repository, clientId, eventId, leadID, content, answer, data as String)
        }
    }
}
