/*
 * Builds a new object on each get() from the one wrapped provider. dataSourceType picks both the
 * cast applied to the provided value and the object built from it. Kinds 0 to 3 wrap a data source
 * in a repository. Every other value treats the provided value as a Retrofit instance and creates
 * the ApiService from it.
 */
package app.di3

import app.location.StateRepository
import appusers.AppUsersRepository
import eventstore.EventLocalDataSource
import app.grid.GridRepository
import dagger.internal.Factory
import statedataimpl.LookupHelper
import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource
import users.UserRemoteRepository
import userstore.AppUsersLocalDataSource

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService

import javax.inject.Provider

import retrofit2.Retrofit

/**
 * Provides a repository built on a single data source, or the [ApiService], chosen by [dataSourceType].
 */
class DataSourceProvider(
    private val module: Any,
    private val dataSourceProvider: Provider<*>,
    val dataSourceType: Int
)
    : Factory<Any> {

    override fun get(): Any {
        // The provided value must have the type this kind expects. A mismatch throws
        // ClassCastException when get() runs, not when the factory is built.
        when (dataSourceType) {
            0 -> {
                val localDS = dataSourceProvider.get() as AppUsersLocalDataSource
                return AppUsersRepository(localDS)
            }
            1 -> {
                val localDS = dataSourceProvider.get() as EventLocalDataSource
                return GridRepository(localDS)
            }
            2 -> {
                val localDS = dataSourceProvider.get() as LookupHelper
                return StateRepository(localDS)
            }
            3 -> {
                val userRemoteDS = dataSourceProvider.get() as UserRemoteDataSource
                return UserRemoteRepository(userRemoteDS)
            }
            else -> {
                // Reached for any value outside 0 to 3, such as 4 or -1, so the provider must then
                // yield a Retrofit.
                val retrofit = dataSourceProvider.get() as Retrofit
                val service: ApiService? = retrofit.create(ApiService::class.java)
                // A null service becomes a NullPointerException instead of a null return.
                return service
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
