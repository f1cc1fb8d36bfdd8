/*
 * Reloads the user list whenever the page field's text changes and passes each emitted result to
 * the view model.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.text.Editable
import android.text.TextWatcher
import app.intents.ContactHelper
import usecase.UserListParams

class PageTextWatcher(private val activity: UserListActivity) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * The whole current text, not just the change, becomes the page, and a null editable gives the
     * string "null". Each edit adds a new subscription.
     */
    override fun afterTextChanged(editable: Editable?) {
        val viewModel = activity.viewModel
        val page = editable.toString()
        val param = UserListParams(page)
        ContactHelper(param, { viewModel.useCase.execute(param.page) }).getSubject()
                .subscribe { viewModel.publishResult(it) }
    }

}
