/*
 * Wraps each batch of subtitle cues from the player in a ListHolder and posts it on the default
 * event bus.
 */
package com.velnevio.mydefaultpname.posters

import org.greenrobot.eventbus.EventBus
import app.model.ListHolder
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput

class CueListener : TextOutput {
    override fun onCues(cues: List<Cue>) {
        val holder = ListHolder()
        holder.setItems(cues)
        EventBus.getDefault().post(holder)
    }
}
