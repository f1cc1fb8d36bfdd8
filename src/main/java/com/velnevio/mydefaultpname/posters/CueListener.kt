package com.velnevio.mydefaultpname.posters

import je.f_2
import app.model.ListHolder
import n8.l_2

/**
 * Relays subtitle cues to subscribers on the event bus.
 */
class CueListener : l_2 {
    override fun m(cues: List<*>) {
        val holder = ListHolder()
        holder.setList(cues)
        f_2.c().h(holder)
    }
}
