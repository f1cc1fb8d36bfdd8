package app.di2

import com.google.android.exoplayer2.s_2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

/**
 * Fetches lead data for the given account id.
 */
class GetLeadConfigUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadIdentifierParams): Single<*> {
        // Maps the fetched lead to its config result
        return repository.fetchLeadData(params.leadAccountId).map(s_2(2))
    }
}
