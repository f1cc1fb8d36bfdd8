/*
 * LiveData observer for the lead questions screen, routed by kind. Kind 0 hands each value to
 * LeadQuestionsActivity.handleLeadQuestionsData. Any other kind treats the value as the outcome of
 * saving answers and closes the screen on success. Values arrive as Any and are cast unchecked to
 * Resource<LeadListResult>, so the observer must only be attached to LiveData carrying that type.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData as LeadListResult

public class LeadQuestionsObserver(
    private val activity: LeadQuestionsActivity,
    private val kind: Int
) : Observer<Any> {

    private fun onChanged0(value: Any) {
        LeadQuestionsActivity.handleLeadQuestionsData(activity, value as Resource<LeadListResult>)
    }

    private fun onChanged1(value: Any) {
        val resource = value as Resource<LeadListResult>
        val currentResult = resource
        when (currentResult.status) {
            Status.LOADING -> activity.onDataChanged()
            Status.SUCCESS -> {
                activity.hideLoading()
                val result = Intent()
                // The account id is read back from the intent that opened the activity and
                // returned under the same key, so the caller can tell which lead was saved; it is
                // null if that extra was never set.
                val leadAccountId = activity.getIntent().getStringExtra("LeadAccountID")
                result.putExtra("LeadAccountID", leadAccountId)
                // setResult has to come before finish for the result to reach the caller.
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
                return
            }
            Status.ERROR -> {
                activity.hideLoading()
                // If there is no error or no message, showAlert receives null as its message.
                activity.showAlert("Alert", currentResult.error?.message)
            }
            else -> {}
        }
    }

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> onChanged0(value)
            else -> onChanged1(value)
        }
    }

}
