package com.velnevio.mydefaultpname

import android.app.Activity
import com.velnevio.mydefaultpname.container.ContainerNavigator
import audio.SlideAudioCompletedEvent

/**
 * Runnable whose code i picks the action: 0 starts a login task, 1 container navigation, any other
 * value handles a slide's finished audio.
 */
class ActionRunnable(
    val i: Int,
    val obj: Any?,
    val obj2: Any?
) : Runnable {
    override fun run() {
        val i = this.i
        if (i == 0) {
            val pageLoader = obj as JavaScriptBridge
            val str = obj2 as String
            val activity = pageLoader.activity
            activity.pageTitle = str
            activity.accountUpdater = LoginTask(activity)
            activity.accountUpdater.execute(*arrayOfNulls<Void>(0))
            return
        }
        // Every code except 0 and 1 falls through to slide display, so obj and obj2 must then be a
        // SlideShowActivity and a SlideAudioCompletedEvent.
        if (i != 1) {
            SlideShowActivity.handleSlideChanged(
                obj as SlideShowActivity,
                obj2 as SlideAudioCompletedEvent
            )
            return
        }
        val containerNavigator = obj as ContainerNavigator
        obj2 as ContainerLoadActivity
        // The activity is finished only after navigation is opened from it.
        containerNavigator.open(obj2, true)
        (obj2 as Activity).finish()
    }
}
