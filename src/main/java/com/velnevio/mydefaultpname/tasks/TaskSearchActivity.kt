/*
 * Lists scavenger-hunt tasks or a player leaderboard, depending on leaderboardOption: 0 shows
 * incomplete tasks, 1 completed tasks, 3 players, and any other value all tasks. The layout
 * buttons set the option and call filter. filterItems uses the option to query TaskDataDao,
 * AchievementDao or PlayerDao, and showResults picks the matching adapter and refreshes the header
 * totals. Tapping a task checks its retry timer and completion, then either opens
 * TaskDisplayActivity or starts a scan. The tapped task waits in the companion's scannedTask until
 * onActivityResult or a TaskEvent matches a code against it. PlayerDownloadService fetches
 * players, and StartPosition or EndPosition events with value 21 end the swipe refresh with an
 * error toast or a reload.
 */
package com.velnevio.mydefaultpname.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.listable.ListableAdapter
import com.velnevio.mydefaultpname.reporting.ReportingException
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService
import app.launcher.ActivityLauncher
import app.labels.LabelLookup
import app.leaderboard.PlayerDao
import app.leaderboard.PlayerListable
import app.dravoria.ActionBarFactory
import app.messages.ToastMessage
import app.model.EndPosition
import app.model.StartPosition
import app.model.UiRefreshEvent
import events.TaskEvent
import app.scanner.ActionTask
import app.session.SessionState
import app.achievement.AchievementDao
import app.util.AppHelper
import image.display.ImageConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.sql.SQLException
import java.util.ArrayList
import java.util.Collections

class TaskSearchActivity : BaseSearchActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated lazily by populateHeader and added to the list once; if setHeader supplies a view
     * first, populateHeader fills it but does not add it to the list.
     */
    private var header: View? = null
    private var listView2: ListView? = null
    private var textHelper: LabelLookup? = null
    private var taskStore: TaskDataDao? = null
    private var playerStore: PlayerDao? = null
    private var adapter: ArrayAdapter<*>? = null
    private var inflater: LayoutInflater? = null
    /**
     * Filled only in mode 3 by filterItems and read by showResults for the leaderboard adapter.
     */
    private var players: List<PlayerData>? = null
    private var leaderboardOption = defaultLeaderboardOption
    /**
     * The last task list built by filterItems; showResults wraps it in TaskAdapter, and
     * onItemClick reads from that adapter.
     */
    private var taskList: List<TaskData>? = null
    private val helper: ImageConfig = ActivityLauncher.createImageConfig(true, true)

    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun hasBookmarkFilter(): Boolean {
        return false
    }

    override fun getSearchLayoutResId(): Int = R.layout.task_search

    /**
     * The data argument is not used; the adapter is built from players or taskList as the latest
     * filterItems left them. An SQLException falls back to refreshOnUi.
     */
    override fun showResults(data: MutableList<*>) {
        try {
            populateHeader()

            // Mode 3 must match the branch in filterItems that fills players; every other mode
            // uses taskList.
            val newAdapter: ArrayAdapter<*> = if (leaderboardOption == 3) {

                ListableAdapter(this, R.layout.leaderboard_row_new, players, PlayerListable(conference), analytics, helper)

            } else {
                TaskAdapter(this, taskList, analytics, textHelper)
            }

            adapter = newAdapter
            setListAdapter(newAdapter)
        } catch (e: SQLException) {
            refreshOnUi()
        }
    }

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper!!.setTitle(textHelper!!.getLabel(0))
    }

    /**
     * textHelper is set before super.onCreate, so any base-class step that reaches setupViews
     * during creation finds it non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        textHelper = LabelLookup(configInfo.tasksText)
        super.onCreate(savedInstanceState)
        taskStore = TaskDataDao(applicationContext)
        playerStore = PlayerDao(applicationContext)

        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The extra and the saved-state key share the name "leaderboardOption"; without the extra,
        // the list opens on incomplete tasks (0).
        leaderboardOption = intent.getIntExtra("leaderboardOption", defaultLeaderboardOption)



        swipeRefresh = findViewById(R.id.swipe_container)
        // With a leaderboard URL, players download at once and a swipe reruns the download through
        // onRefresh; without one, swiping is disabled, so the gesture never calls onRefresh.
        if (AppHelper.hasText(configInfo.leaderboardURL)) {
            Intent(applicationContext, PlayerDownloadService::class.java).also {
                it.putExtra("eventId", conference.eventId)
                ContextCompat.startForegroundService(applicationContext, it)
            }
            swipeRefresh!!.setOnRefreshListener(this)
        } else {
            swipeRefresh!!.isEnabled = false
        }

        // Each button goes through a companion helper that takes the activity explicitly.
        findViewById<LinearLayout>(R.id.scavengerhunt_scanlayout)!!.setOnClickListener { startScanner(this) }
        findViewById<LinearLayout>(R.id.scavengerhunt_newLayout)!!.setOnClickListener { showNew(this) }
        findViewById<LinearLayout>(R.id.scavengerhunt_completedlayout)!!.setOnClickListener { showCompleted(this) }
        findViewById<LinearLayout>(R.id.scavengerhunt_alllayout)!!.setOnClickListener { showAll(this) }
        findViewById<LinearLayout>(R.id.scavengerhunt_leaderboardlayout)!!.setOnClickListener { showLeaderboard(this) }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so a saved option replaces the intent's option when the activity is
        // recreated.
        leaderboardOption = savedInstanceState.getInt("leaderboardOption", defaultLeaderboardOption)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("leaderboardOption", leaderboardOption)

    }

    /**
     * filterText is not used; results depend only on leaderboardOption and the account's
     * appEventID.
     */
    override fun filterItems(filterText: CharSequence?): List<*> {
        val masterItems: List<TaskData>

        val queryMap = SessionState()
        queryMap.putLabel("appEventID", EventScribeApplication.getAccountDetails().appEventID)

        // A task counts as remaining when it has no achievement or when isEmptyOrZero holds for
        // its status, so a status of "1" is skipped.
        if (leaderboardOption == 0) {
            masterItems = taskStore!!.query(queryMap) as List<TaskData>
            //display all tasks that aren't complete
            val remaining: MutableList<TaskData> = ArrayList(masterItems.size)
            // taskList gets the same list object before it is filled, so the tasks added below end
            // up in it.
            taskList = remaining
            for (task in masterItems) {
                if (task.achievement != null && !AppHelper.isEmptyOrZero(task.achievement!!.status)) {
                    continue
                }

                remaining.add(task)
            }
        } else if (leaderboardOption == 1) {
            // Completed mode first collects achievements with status "1", then uses their tid
            // values as an "id" filter on the task query.
            queryMap.putLabel("status", "1")
            val achievements = AchievementDao(applicationContext).query(queryMap) as List<AchievementData>

            val filterIds: MutableList<String?> = java.util.ArrayList()
            for (a in achievements) {
                filterIds.add(a.tid)
            }

            // reset clears the status label as well, so appEventID has to be put back before the
            // task query.
            queryMap.reset()
            queryMap.putLabel("appEventID", EventScribeApplication.getAccountDetails().appEventID)
            queryMap.putList("id", filterIds)
            taskList = taskStore!!.query(queryMap) as List<TaskData>

            // Tasks returned without an achievement get the matching one attached and saved
            // through update; exceptions from update are swallowed.
            for (t in taskList!!) {
                if (t.achievement != null) {
                    continue
                }
                val tId = t.id
                for (a in achievements) {
                    val aId = a.tid
                    if (aId == tId) {
                        try {
                            t.achievement = a
                            taskStore!!.update(t)
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                }
                try {
                    throw ReportingException("Invalid achievements for tasks")
                } catch (e: Exception) { //nothing
                }
            }

        } else if (leaderboardOption == 3) {
            // Leaderboard mode returns here, sorted with RecordComparator(0), and skips the task
            // sort below.
            players = playerStore!!.query(queryMap) as List<PlayerData>
            Collections.sort(players!!, RecordComparator(0))
            return players as MutableList<PlayerData>
        } else //display all tasks
        {
            masterItems = taskStore!!.query(queryMap) as List<TaskData>
            taskList = masterItems
        }

        // All task modes end here and are sorted with RecordComparator(1) before being returned.
        Collections.sort(taskList!!, RecordComparator(1))
        return taskList as MutableList<TaskData>
    }

    override fun hasSearch(): Boolean {
        return false
    }

    override fun hasSessionInfoBar(): Boolean {
        return false
    }

    @Subscribe
    fun onEvent(event: UiRefreshEvent) {
        runOnUiThread { }
    }

    /**
     * Restarts the player download; the spinner stops when an EndPosition or StartPosition event
     * with value 21 arrives.
     */
    override fun onRefresh() {
        Intent(applicationContext, PlayerDownloadService::class.java).also {
            it.putExtra("eventId", conference.eventId)
            ContextCompat.startForegroundService(applicationContext, it)
        }
    }

    @Subscribe
    internal fun onEvent(ev: StartPosition) {
        // Only value 21 is handled here. Cancelling delivery keeps later subscribers from
        // receiving the event, and the UI work is posted to the main thread because the event may
        // arrive on another thread.
        if (ev.value != 21) {
            return
        }
        EventBus.getDefault().cancelEventDelivery(ev)
        runOnUiThread {
            showDownloadError(this)
        }
    }

    @Subscribe
    fun onEvent(ev: EndPosition) {
        // Same filter as above. On completion the leaderboard is reloaded if it is showing, and
        // the spinner stops either way.
        if (ev.value != 21) {
            return
        }
        EventBus.getDefault().cancelEventDelivery(ev)
        runOnUiThread {
            refreshComplete(this)
        }
    }

    /**
     * Leaderboard rows are not clickable. Row 0 is the header, so list position 3 maps to adapter
     * item 2.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (leaderboardOption == 3) {
            return
        }
        if (position < 1) {
            return
        }

        var isValid = true

        val tapListItemIntent = Intent(this, TaskDisplayActivity::class.java)
        scannedTask = adapter!!.getItem(position - 1) as TaskData
        // Lockout after a failed attempt: failedTime holds elapsedRealtime milliseconds and timer
        // holds seconds. For example, failedTime 100000 with now 130000 gives a diff of 30, so a
        // timer of "60" blocks the tap.
        if (scannedTask!!.failedTime != null) {
            if (AppHelper.hasText(scannedTask!!.timer)) {
                val newTime = SystemClock.elapsedRealtime()
                val oldTime = java.lang.Long.valueOf(scannedTask!!.failedTime)
                val diff = (newTime - oldTime) / 1000
                if (diff < java.lang.Long.valueOf(scannedTask!!.timer)) {
                    isValid = false
                }
            }
        }

        if (!isValid) {
            EventBus.getDefault().post(
                ToastMessage(
                    2500L,
                    scannedTask!!.getTaskErrorString(configInfo, applicationContext),
                    "#fcfcfc", "#030303"
                )
            )
            scannedTask = null
            return
        }

        // A task whose achievement status is a true value is already done; label 17 is shown and
        // nothing opens.
        if (scannedTask!!.achievement != null) {
            if (AppHelper.isTrueValue(scannedTask!!.achievement!!.status)) {
                EventBus.getDefault().post(
                    ToastMessage(
                        2500L,
                        textHelper!!.getLabel(17),
                        "#fcfcfc", "#030303"
                    )
                )
                scannedTask = null
                return
            }
        }

        // QR scan mode "0" opens the details directly. Mode "2" opens them if the task was already
        // scanned, and every other non-"0" mode requires a scan.
        if (scannedTask!!.getQRScanMode() != "0") {

            if (scannedTask!!.getQRScanMode() == "2") {
                if (AppHelper.isTrueValue(scannedTask!!.scanned)) {
                    tapListItemIntent.putExtra("taskExtra", scannedTask)
                    startActivity(tapListItemIntent)
                    scannedTask = null
                    return
                }
            }

            if (!AppHelper.hasCamera()) {
                EventBus.getDefault().post(
                    ToastMessage(
                        2500L,
                        "A device with a camera is required to use this feature.",
                        "#fcfcfc", "#030303"
                    )
                )
                scannedTask = null
                return
            }

            // scannedTask stays set here so that whichever scan handler runs next can compare the
            // code against it.
            startScanner(this)

        } else {
            tapListItemIntent.putExtra("taskExtra", scannedTask)
            startActivity(tapListItemIntent)
            scannedTask = null
        }
    }

    internal fun setHeader(header: View?) {
        this.header = header
    }

    /**
     * Runs on every showResults and counts over all tasks for the event, whatever mode the list is
     * in.
     */
    private fun populateHeader() {
        var addHeader = false
        if (header == null) {
            listView2 = findViewById(android.R.id.list)
            header = inflater!!.inflate(R.layout.task_list_header, listView2, false)
            addHeader = true
        }

        val task_logo = header!!.findViewById<ImageView>(R.id.task_logo)!!
        val eventJson = configInfo.eventJson

        if (eventJson != null && AppHelper.hasText(eventJson.taskLogoUri)) {
            analytics.displayImage(task_logo, eventJson.taskLogoUri)
        } else {
            task_logo.visibility = View.GONE
        }

        var tv = header!!.findViewById<TextView>(R.id.tasksCompletedTV)!!

        val queryMap = SessionState()
        queryMap.putLabel("appEventID", EventScribeApplication.getAccountDetails().appEventID)

        val tasks = taskStore!!.query(queryMap) as List<TaskData>
        var totalTasks = tasks.size
        var totalCompleted = 0
        var totalPoints = 0

        for (t in tasks) {
            // Only an exact status of "1" counts as completed. Points are parsed as a double and
            // truncated, so "12.7" adds 12; non-numeric points add nothing.
            if (t.achievement != null && "1" == t.achievement!!.status) {
                totalCompleted++
                try {
                    totalPoints += t.points.toDouble().toInt()
                } catch (e: Exception) { // just in case it's not a number
                }
            }
            try {

                t.points.toDouble()
            } catch (e: Exception) {
                // just in case it's not a number
            }
        }

        // Renders, for example, "<b>3 / 10</b>" followed by label 12.
        tv.text = Html.fromHtml("<b>" + totalCompleted + " / " + totalTasks + "</b> " + textHelper!!.getLabel(12))


        tv = header!!.findViewById<TextView>(R.id.tasksPointsTV)!!
        tv.text = Html.fromHtml("<b>" + totalPoints + "</b> " + textHelper!!.getLabel(13))

        tv = header!!.findViewById<TextView>(R.id.tasksDirectionsTV)!!
        tv.text = textHelper!!.getLabel(1)

        // Adding the header only when it was inflated here keeps the list to one header, and that
        // header is why onItemClick subtracts one.
        if (addHeader) {
            listView2!!.addHeaderView(header)
        }

    }

    /**
     * Priority 5 lets this subscriber see TaskEvent before lower-priority ones; it consumes the
     * event only while a task is waiting for a scan, and otherwise lets it pass.
     */
    @Subscribe(priority = 5)
    override fun onEvent(ev: TaskEvent) {
        if (scannedTask == null) {
            return
        }
        EventBus.getDefault().cancelEventDelivery(ev)
        runOnUiThread {
            checkScannedCode(this, ev)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode != RESULT_OK) {
            return
        }
        val scanResult = intent!!.getStringExtra("SCAN_RESULT")
        // Keeps the text after the first "=", trimmed, so "task=abc " becomes "abc"; without an
        // "=", indexOf gives -1 and the whole string is kept.
        val foundCode = scanResult?.substring(scanResult.indexOf("=") + 1)!!.trim { it <= ' ' }

        // A result that does not contain "task" shows label 18 and leaves scannedTask set.
        if (!scanResult!!.contains("task")) {
            val toastMessage = ToastMessage(
                2500L,
                textHelper!!.getLabel(18),
                "#fcfcfc", "#030303"
            )
            EventBus.getDefault().post(toastMessage)
            return
        }

        // The code matches when it equals the task's trimmed group, id or title; on a mismatch
        // scannedTask is left set.
        if (foundCode != scannedTask!!.group.trim { it <= ' ' } &&
            foundCode != scannedTask!!.id.trim { it <= ' ' } && foundCode != scannedTask!!.title.trim { it <= ' ' }
        ) {
            val toastMessage = ToastMessage(
                2500L,
                textHelper!!.getLabel(18),
                "#fcfcfc", "#030303"
            )
            EventBus.getDefault().post(toastMessage)
            return
        }


        // A match marks the task scanned ("1"), saves it, opens its details and clears the pending
        // task.
        scannedTask!!.scanned = "1"
        taskStore!!.update(scannedTask)

        val intent = Intent(this, TaskDisplayActivity::class.java)
        intent.putExtra("taskExtra", scannedTask)
        startActivity(intent)
        clearScannedTask()
    }

    companion object {

        const val defaultLeaderboardOption = 0

        /**
         * Held in the companion, so the pending task is shared by every instance and outlives a
         * recreated activity.
         */
        private var scannedTask: TaskData? = null

        /**
         * Same matching as onActivityResult for codes that arrive as a TaskEvent, except that here
         * a mismatch also clears scannedTask.
         */
        private fun checkScannedCode(activity: TaskSearchActivity, ev: TaskEvent) {
            val foundCode = ev.taskId
            if (foundCode != scannedTask!!.group.trim { it <= ' ' } &&
                foundCode != scannedTask!!.id.trim { it <= ' ' } && foundCode != scannedTask!!.title.trim { it <= ' ' }
            ) {
                val toastMessage = ToastMessage(
                    2500L,
                    activity.textHelper!!.getLabel(18),
                    "#fcfcfc", "#030303"
                )
                EventBus.getDefault().post(toastMessage)
                clearScannedTask()
                return
            }
            scannedTask!!.scanned = "1"
            activity.taskStore!!.update(scannedTask)

            Intent(activity, TaskDisplayActivity::class.java).also {
                it.putExtra("taskExtra", scannedTask)
                activity.startActivity(it)
            }
            clearScannedTask()
        }

        /**
         * Reloads only in leaderboard mode, since the download touches players alone, then stops
         * the swipe spinner.
         */
        fun refreshComplete(activity: TaskSearchActivity) {
            if (activity.leaderboardOption == 3) {
                activity.filter(activity.filterText)
            }
            activity.swipeRefresh!!.isRefreshing = false
        }

        /**
         * Each mode switch sets the option and reruns filter with the current filterText.
         */
        private fun showCompleted(activity: TaskSearchActivity) {
            activity.leaderboardOption = 1
            activity.filter(activity.filterText)
        }

        private fun showNew(activity: TaskSearchActivity) {
            activity.leaderboardOption = 0
            activity.filter(activity.filterText)
        }

        private fun showAll(activity: TaskSearchActivity) {
            activity.leaderboardOption = 2
            activity.filter(activity.filterText)
        }

        /**
         * scannedTask is not changed here; it has to be set beforehand for a scan result to be
         * matched.
         */
        private fun startScanner(activity: TaskSearchActivity) {
            activity.textHelper!!.getLabel(2)
            val actionTask = ActionTask(activity, 7)
            actionTask.start()
        }

        /**
         * Starts a fresh download, then shows the players already stored; the EndPosition handler
         * reloads the list once the download ends.
         */
        private fun showLeaderboard(activity: TaskSearchActivity) {
            Intent(activity.applicationContext, PlayerDownloadService::class.java).also {
                it.putExtra("eventId", activity.conference.eventId)
                ContextCompat.startForegroundService(activity.applicationContext, it)
            }
            activity.leaderboardOption = 3
            activity.filter(activity.filterText)
        }

        /**
         * Shows the download error and stops the spinner, leaving the current list as it is.
         */
        fun showDownloadError(activity: TaskSearchActivity) {
            AppHelper.showToast(
                activity,
                activity.getString(R.string.downloading_error)
            )
            activity.swipeRefresh!!.isRefreshing = false
        }

        fun clearScannedTask() {
            scannedTask = null
        }
    }
}
