/*
 * Wraps the lead edit data query as a Function0 that the view model hands to ContactHelper.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadAccountIdParams
import io.reactivex.rxjava3.core.Single

internal class LeadEditScreenDataRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadAccountIdParams
) : Function0<Single<*>> {
    /**
     * Each call runs the use case again with the same stored params.
     */
    override fun invoke(): Single<*> {
        return viewModel.getLeadEditDataUseCase.execute(params)
    }

}
