package app.velrivik.rx

import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs once every data download of the event has finished (kind 8): starts the analytics service
 * and announces that the event data is downloaded.
 */
class RetrieveEventInfoFunction3(
    private val kind: Int,
    private val worker: RetrieveEventInfoRxWorkService,
    private val configInfo: ConfigInfo
) : Consumer<Any> {

    override fun accept(result: Any) {
        RetrieveEventInfoRxWorkService.startAnalyticsService(worker, configInfo)
    }
}
