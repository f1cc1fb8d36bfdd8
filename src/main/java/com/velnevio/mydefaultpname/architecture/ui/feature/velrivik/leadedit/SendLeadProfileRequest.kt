/*
 * Wraps the profile save use case as a Function0 so that ContactHelper can run it with the stored
 * LeadNameParams.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.di2.LeadNameParams
import io.reactivex.rxjava3.core.Single

internal class SendLeadProfileRequest(
    private val viewModel: LeadEditViewModel,
    private val params: LeadNameParams
) : Function0<Single<*>> {
    override fun invoke(): Single<*> {
        return viewModel.sendLeadProfileDataToServerUseCase.execute(params)
    }

}
