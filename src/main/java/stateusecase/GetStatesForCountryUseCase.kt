package stateusecase

import app.location.StateRepository
import io.reactivex.rxjava3.core.Single

/**
 * Loads the state names of the country in GetStatesParams from the local country store.
 */
class GetStatesForCountryUseCase(private val repository: StateRepository) {
    fun execute(params: GetStatesParams): Single<*> {
        return repository.loadStateList(params.country ?: "")
    }
}
