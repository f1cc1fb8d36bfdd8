package com.velnevio.mydefaultpname.badges

import androidx.lifecycle.a0_2
import gd.b_2
import io.reactivex.rxjava3.core.Completable
import od.f_2
import app.ui.ApiViewModel

class BadgeQrViewModel: ApiViewModel() {

    private val responseLiveData = a0_2<QRBadgeResponse>()

    fun submitQrData(data: QRBadgeScannedEvent) {
        // loadPrerequisites does nothing, so the request starts right away on f_2.b() and the
        // result is delivered on b_2.b().
        loadPrerequisites()
            .andThen(getApiService().sendBadgeQRData(data.getBadging(), data.getAppTurbo()))
            .subscribeOn(f_2.b())
            .observeOn(b_2.b())
            .subscribe({ handleResponse(it) }, { handleError(it) })
    }

    private fun loadPrerequisites(): Completable =
        Completable.fromCallable {  }

    fun handleResponse(qrBadgeResponse: QRBadgeResponse) {
        responseLiveData.i(qrBadgeResponse)
    }

    /**
     * Errors are turned into a response with status -1 so observers handle one type.
     */
    fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        val errorResponse = QRBadgeResponse("error", -1, throwable.localizedMessage ?: "Errpr Occured")
        responseLiveData.i(errorResponse)
    }

    fun getResponse(): a0_2<QRBadgeResponse> = responseLiveData
}
