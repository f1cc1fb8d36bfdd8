/*
 * Fills a session row's secondary TextView when run. The (view, data) constructor shows the header
 * start only if the row title fits on one line. The (data, view) constructor shows the room, with
 * authors when present. Because it reads the title's lineCount, it has to run after layout.
 */
package com.velnevio.mydefaultpname.sessions

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.presentations.PresentationData

class SessionRowTextTask(private val view: TextView, private val data: PresentationData) :
    Runnable {
    private var taskID = 0

    /**
     * Swapping the argument order is what selects the room mode.
     */
    constructor(data: PresentationData, view: TextView) : this(view, data) {
        taskID = 1
    }

    override fun run() {
        when (taskID) {
            0 -> {
                // Show the header start only when the row title fits on one line
                val container: ViewGroup = view.parent as ViewGroup
                val rowText: TextView =
                    container.findViewById<View>(R.id.row_title_tv) as TextView
                val numLines = rowText.lineCount

                // A title of zero or one line leaves room for the grey header start; longer titles
                // hide it.
                if (numLines <= 1) {
                    view.text = data.sessionHeaderStart
                    view.visibility = View.VISIBLE
                    view.setTextColor(Color.parseColor("#7c7a7e"))
                } else {
                    view.visibility = View.GONE
                }
            }
            else -> if (!data.room.isNullOrEmpty()) {
                view.text = if (!data.authorsDisplay.isNullOrEmpty()) {
                    "Room: " + data.room + ": " + data.authorsDisplay
                } else {
                    "Room: " + data.room
                }
                view.visibility = View.VISIBLE
                // -0x1 is opaque white as an ARGB int.
                view.setTextColor(-0x1)
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
