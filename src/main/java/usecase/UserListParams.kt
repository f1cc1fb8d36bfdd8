package usecase

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable

/**
 * The page of the user list to fetch, as typed; it has no precondition, so an empty page is still
 * requested.
 */
class UserListParams(val page: String) : DataSource {
    override fun getSource(): Completable = Completable.complete()
}
