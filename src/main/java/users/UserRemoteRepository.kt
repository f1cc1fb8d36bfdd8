package users

import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource
import io.reactivex.rxjava3.core.Single

/**
 * The user list, read from the server one page at a time.
 */
class UserRemoteRepository(private val remoteDS: UserRemoteDataSource) {

    fun getUsers(page: String): Single<String> = remoteDS.getUsers(page)
}
