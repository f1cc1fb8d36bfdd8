package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import result.LeadListResult
import stateusecase.GetStatesParams

/**
 * Defers the states lookup for one country until invoked; the params are bound when this object is
 * built.
 */
private class StatesForCountryRequest(
    private val viewModel: LeadEditViewModel,
    private val params : GetStatesParams
) : Function0<LeadListResult> {
    override fun invoke(): LeadListResult {
        return viewModel.getStatesForCountryUseCase.execute(params)
    }

}
