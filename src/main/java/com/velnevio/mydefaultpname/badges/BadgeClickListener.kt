/*
 * Turns a callback into a View click listener. Every clickKind value makes the same call and
 * passes the clicked view on.
 */
package com.velnevio.mydefaultpname.badges

import android.view.View

class BadgeClickListener(private val clickKind: Int, private val callback: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickKind) {
            0 -> callback.invoke(v)
            1 -> callback.invoke(v)
            else -> callback.invoke(v)
        }
    }
}
