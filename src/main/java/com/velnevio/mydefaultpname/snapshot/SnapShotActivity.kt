/*
 * Plain activity that only inflates the activity_snap_shot layout when created; it holds no state
 * and runs no logic.
 */
package com.velnevio.mydefaultpname.snapshot

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velnevio.eventsatfmi.R

class SnapShotActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snap_shot)
    }
}
