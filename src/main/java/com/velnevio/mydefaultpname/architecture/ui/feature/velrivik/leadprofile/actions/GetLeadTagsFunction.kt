package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import hd.z_2
import app.di2.LeadAccountParams

/**
 * Defers the lead-tag lookup until invoked, with params fixed at construction.
 */
internal class GetLeadTagsFunction(
    private val viewModel: LeadActionsViewModel,
    private val params: LeadAccountParams
) : () -> z_2 {
    override fun invoke(): z_2 {
        return viewModel.getLeadTagUseCase.execute(params)
    }
}
