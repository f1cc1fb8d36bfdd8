package sessionapi

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource
import io.reactivex.rxjava3.core.Single

/**
 * The user list from the server, through the Retrofit service.
 */
class SessionRemoteDataSource(private val apiService: ApiService) : UserRemoteDataSource {

    override fun getUsers(page: String): Single<String> = apiService.getUsers(page)
}
