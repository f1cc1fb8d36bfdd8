package app.di3

import com.velnevio.mydefaultpname.architecture.data.network.rest.ResponseConverterFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileViewModel

import app.di2.GetLeadDetailsWithQuestionsUseCase
import app.di2.SaveLeadNotesUseCase
import app.di2.SetLeadRatingUseCase
import dagger.internal.Factory
import modules.AppModule

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Provides either the default [Retrofit] instance (kind 0) or the [LeadProfileViewModel] (kind 1).
 */
class ModuleProviders : Factory<Any> {

    val kind: Int
    private val source: Any
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>

    /**
     * Kind 0: the module is kept in source but get() never reads it. The two providers yield the
     * base URL String and the OkHttpClient.
     */
    constructor(module: AppModule, urlProvider: Provider<*>, clientProvider: Provider<*>) {
        kind = 0
        source = module
        firstProvider = urlProvider
        secondProvider = clientProvider
    }

    /**
     * Kind 1: the third provider is stored in source and supplies the lead details use case.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>) {
        kind = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        source = thirdProvider
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as OkHttpClient
                // createSynchronous makes each call run on the subscribing thread rather than on a
                // scheduler.
                val retrofit: Retrofit? = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(ResponseConverterFactory())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).build()
                // The nullable type lets a null result fail here with NullPointerException instead
                // of reaching the injector.
                return retrofit
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                // Any kind but 0 builds a new LeadProfileViewModel on every get(). The use cases
                // are taken in the order rating, notes, details, as the component passes them.
                val leadRatingUseCase = firstProvider.get() as SetLeadRatingUseCase
                val leadNotesUseCase = secondProvider.get() as SaveLeadNotesUseCase
                val leadDetailsUseCase = (source as Provider<*>).get() as GetLeadDetailsWithQuestionsUseCase
                return LeadProfileViewModel(leadRatingUseCase, leadNotesUseCase, leadDetailsUseCase)
            }
        }
    }
}
