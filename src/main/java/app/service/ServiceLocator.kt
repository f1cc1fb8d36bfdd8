package app.service

import com.velnevio.mydefaultpname.architecture.data.network.rest.ResponseConverterFactory
import com.velnevio.mydefaultpname.data.ApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Holds the services shared by the view models; each is built on first use and then kept.
 */
object ServiceLocator {

    /**
     * Every ApiService endpoint has an absolute URL, so the base URL is only the default host.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://www.service.example/")
            .addConverterFactory(ResponseConverterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(ApiService::class.java)
    }
}
