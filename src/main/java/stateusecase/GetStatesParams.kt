package stateusecase

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable

/**
 * The country whose states are wanted. It has no precondition: any country name, including the
 * "Select a Country..." placeholder, is looked up as given.
 */
class GetStatesParams(val country: String?) : DataSource {
    override fun getSource(): Completable = Completable.complete()
}
