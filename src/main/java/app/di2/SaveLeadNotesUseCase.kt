/*
 * Saves notes for a lead by passing the id and notes to the repository as they are;
 * params.getSource is not called here.
 */
package app.di2

import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class SaveLeadNotesUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadNotesParams): Single<*> {
        val leadAccountId = params.leadAccountId
        val notes = params.notes
        return repository.submitLeadNotes(leadAccountId, notes)
    }
}
