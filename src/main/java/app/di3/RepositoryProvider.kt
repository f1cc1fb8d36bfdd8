/*
 * Builds a LeadRepository from six providers. On each get() it reads every provider again, casts
 * each value to its expected type and hands the results to provideRepository. The static
 * provideRepository can also be called directly with dependencies that are already built. It
 * passes the six dependencies to the LeadRepository constructor in the order it receives them.
 */
package app.di3

import app.lead.LeadRemoteDataSource
import velrivik.LeadRepository
import app.location.StateRepository
import appusers.AppUsersRepository
import hardcoded.HardCodedDataSource
import y2.ObjectProvider
import lead.LeadDataSource
import modules.AppModule
import singleton.InstanceSupplier
import preferences.SharedPreferenceDataSource

import javax.inject.Provider

import dagger.internal.Factory

/**
 * The providers are typed loosely, so a value of the wrong type only fails, as a
 * ClassCastException, when get() runs.
 */
class RepositoryProvider(
    private val module: AppModule,
    private val localDataSourceProvider: Provider<*>,
    private val remoteDataSourceProvider: Provider<*>,
    private val sharedPreferencesProvider: InstanceSupplier,
    private val hardcodedDataSourceProvider: ObjectProvider,
    private val appUsersRepositoryProvider: Provider<*>,
    private val locationRepositoryProvider: Provider<*>
)
    : Factory<Any> {

    override fun get(): Any {
        // A new LeadRepository is built on every call, with nothing cached here. Whether the
        // dependencies are shared depends on the providers that supply them.
        return provideRepository(
            this.module,
            this.localDataSourceProvider.get() as LeadDataSource,
            this.remoteDataSourceProvider.get() as LeadRemoteDataSource,
            this.sharedPreferencesProvider.get() as SharedPreferenceDataSource,
            this.hardcodedDataSourceProvider.get() as HardCodedDataSource,
            this.appUsersRepositoryProvider.get() as AppUsersRepository,
            this.locationRepositoryProvider.get() as StateRepository
        )
    }

    companion object {
        /**
         * Exposes provideRepository as a static method on RepositoryProvider for Java callers.
         */
        @JvmStatic
        fun provideRepository(
            instance: AppModule,
            localDataSource: LeadDataSource,
            remoteDataSource: LeadRemoteDataSource,
            sharedPreferenceDataSource: SharedPreferenceDataSource,
            hardcodedDataSource: HardCodedDataSource,
            appUsersRepository: AppUsersRepository,
            locationRepository: StateRepository
        ): LeadRepository {
            return LeadRepository(
                localDataSource,
                remoteDataSource,
                sharedPreferenceDataSource,
                hardcodedDataSource,
                appUsersRepository,
                locationRepository
            )
        }

    }
}
