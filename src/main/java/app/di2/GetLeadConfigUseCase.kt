package app.di2

import com.google.android.exoplayer2.s_2

import io.reactivex.rxjava3.internal.operators.single.f_2

import repository.LeadRepository

/**
 * Fetches lead data for the given account id.
 */
class GetLeadConfigUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadIdentifierParams): f_2 {
        // Maps the fetched lead to its config result
        return f_2(repository.fetchLeadData(params.leadAccountId), s_2(2), 1)
    }
}
