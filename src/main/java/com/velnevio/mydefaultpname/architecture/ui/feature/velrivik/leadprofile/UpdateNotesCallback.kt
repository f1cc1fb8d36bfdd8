/*
 * When invoked, runs the view model's save-notes use case with the params captured at construction
 * and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import io.reactivex.rxjava3.core.Single
import app.di2.LeadNotesParams

class UpdateNotesCallback(
    private val viewModel: LeadProfileViewModel,
    private val params: LeadNotesParams
): Function0<Single<*>> {
    override fun invoke(): Single<*> {
        return viewModel.getUpdateNotesUseCase().execute(params)
    }
}
