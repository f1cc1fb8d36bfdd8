/*
 * Runnable that closes the given LeadQuestionsActivity when run; kind 0 and every other kind both
 * end in finish(), so kind only picks which private method makes the call.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

public class ActivityFinisher(
    private val activity: LeadQuestionsActivity,
    private val kind: Int
) : Runnable {

    private fun run0() {
        activity.finish()
    }

    private fun run1() {
        activity.finish()
    }

    public override fun run() {
        when (kind) {
            0 -> run0()
            else -> run1()
        }
    }

}
