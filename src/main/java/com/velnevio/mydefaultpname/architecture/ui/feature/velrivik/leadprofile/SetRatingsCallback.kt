/*
 * When invoked, runs the view model's save-ratings use case with the params captured at
 * construction and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import io.reactivex.rxjava3.core.Single
import app.di2.RateLeadParams

class SetRatingsCallback(
    private val viewModel: LeadProfileViewModel,
    private val params: RateLeadParams
): Function0<Single<*>> {
    override fun invoke(): Single<*> {
        return viewModel.getSaveRatingsUseCase().execute(params)
    }
}
