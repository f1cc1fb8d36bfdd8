package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import hd.z_2
import app.di2.LeadActionTagsParams

/**
 * Defers the tag update until invoked. The params are captured when it is constructed.
 */
internal class UpdateActionTagsFunction(
    private val viewModel: LeadActionsViewModel,
    private val params: LeadActionTagsParams
) : () -> z_2 {
    override fun invoke(): z_2 {
        return viewModel.updateActionTagsUseCase.execute(params)
    }
}
