/*
 * Sends scanned badge data to the API and publishes the outcome through one LiveData. submitQrData
 * runs the request off the main thread. Success and failure both end in a QRBadgeResponse that is
 * set on the main thread, and observers read it through getResponse.
 */
package com.velnevio.mydefaultpname.badges

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.ApiViewModel

class BadgeQrViewModel: ApiViewModel() {

    private val responseLiveData = MutableLiveData<QRBadgeResponse>()

    fun submitQrData(data: QRBadgeScannedEvent) {
        // loadPrerequisites does nothing, so the request starts right away on the io scheduler and
        // the result is delivered on the main thread.
        loadPrerequisites()
            .andThen(apiService.sendBadgeQRData(data.getBadging(), data.getAppTurbo()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleResponse(it) }, { handleError(it) })
    }

    private fun loadPrerequisites(): Completable =
        Completable.fromCallable {  }

    fun handleResponse(qrBadgeResponse: QRBadgeResponse) {
        responseLiveData.setValue(qrBadgeResponse)
    }

    fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        // A failure becomes a response with action "error", status -1 and the throwable's message,
        // or a fixed text when it has none. Observers therefore handle both paths the same way.
        val errorResponse = QRBadgeResponse("error", -1, throwable.localizedMessage ?: "Errpr Occured")
        responseLiveData.setValue(errorResponse)
    }

    fun getResponse(): MutableLiveData<QRBadgeResponse> = responseLiveData
}
