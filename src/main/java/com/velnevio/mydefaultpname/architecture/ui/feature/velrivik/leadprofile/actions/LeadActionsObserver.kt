/*
 * Routes a view-model LiveData value to LeadActionsActivity according to id: 0 treats it as the
 * result of saving tags, and any other id forwards it to onTagsResult. Both paths cast the value
 * to Result<String?>.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource

class LeadActionsObserver(
    val activity: LeadActionsActivity,
    val id: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val resource: Resource<String?> = t as Resource<String?>
                when (resource.status) {
                    Status.LOADING -> activity.onDataChanged()
                    Status.SUCCESS -> {
                        // On a successful save the lead id goes back to the caller with RESULT_OK;
                        // a missing extra becomes the text "null" through toString.
                        val accountId =
                            activity.intent.getStringExtra("LeadAccountID")
                                .toString()
                        val returnIntent = Intent()
                        returnIntent.putExtra("LeadAccountID", accountId)
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                        // Runs after finish(), where hideLoading's isFinishing guard makes it a
                        // no-op.
                        activity.hideLoading()
                    }
                    Status.ERROR -> activity.hideLoading()
                    else -> {}
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                activity.onTagsResult(t as Resource<String?>)
            }
        }
    }
}
