package usecase

import io.reactivex.rxjava3.core.Single
import users.UserRemoteRepository

/**
 * Fetches one page of the user list.
 */
class GetUserListUseCase(private val repository: UserRemoteRepository) {

    fun execute(page: String): Single<String> = repository.getUsers(page)
}
