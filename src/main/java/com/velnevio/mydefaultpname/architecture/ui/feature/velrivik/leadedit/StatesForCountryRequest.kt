/*
 * Wraps the states lookup use case as a Function0 so that ContactHelper can run it with the stored
 * country params.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import io.reactivex.rxjava3.core.Single
import stateusecase.GetStatesParams

internal class StatesForCountryRequest(
    private val viewModel: LeadEditViewModel,
    private val params : GetStatesParams
) : Function0<Single<*>> {
    override fun invoke(): Single<*> {
        return viewModel.getStatesForCountryUseCase.execute(params)
    }

}
