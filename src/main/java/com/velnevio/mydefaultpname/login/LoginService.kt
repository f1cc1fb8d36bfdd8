/*
 * Handles a login request delivered as an Intent: it checks connectivity, reads the event, client
 * and account ids from the extras, and posts them as a form to the event's launchpad URL, with
 * AccountDownloadParser reading the reply. The launchpad URL comes from the stored AppInfo; when
 * none exists, prepareEventData downloads the event's container and the lookup is repeated. Each
 * outcome is posted as a sticky EventBus event: an error text, the server's account errors, or
 * LoginSuccessEvent once details, preferences and records are saved.
 */
package com.velnevio.mydefaultpname.login

import android.content.Intent
import android.util.Log
import bookmarks.AppDataStore
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDownloadParser
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerRequest
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore
import com.velnevio.mydefaultpname.network.NetworkHelper
import com.velnevio.mydefaultpname.service.BaseIntentService
import events.LoginSuccessEvent
import app.model.NameHolder
import app.model.TextHolder
import app.navigation.Navigation
import okhttp3.FormBody
import app.session.SessionState
import app.util.AppHelper

/**
 * Logs the user in.
 */
class LoginService : BaseIntentService("LoginService") {

    /**
     * Copied from the intent's showPosterIdExtra (default true) on each request and saved per
     * event in user preferences after a successful login.
     */
    private var showPoster: Boolean = true

    /**
     * Downloads the container for the JanusAppData row whose appEventID matches eventId, then
     * pauses two seconds before returning to the caller, which looks up AppInfo again.
     */
    private fun prepareEventData(eventId: String) {
        val janusAppDataDao = JanusAppDataStore(applicationContext)
        val query = SessionState()
        query.putLabel("appEventID", eventId)
        val data = janusAppDataDao.findFirst(query) as JanusAppData
        ContainerRequest(data.eventId, DEFAULT_FLAG).download()

        Thread.sleep(2000)
    }

    /**
     * Returns the first stored AppInfo with this eventID, or null when there is none or when the
     * query throws, in which case the error is logged.
     */
    private fun findAppInfo(eventId: String): AppInfo? {
        try {
            val dao = AppDataStore(applicationContext)
            val query = SessionState()
            query.putLabel("eventID", eventId)

            return dao.findFirst(query) as AppInfo?
        } catch (e: Exception) {
            Log.e("LoginService", e.message!!)
        }

        return null
    }

    override fun onHandleIntent(intent: Intent?) {

        super.onHandleIntent(intent)

        // Connectivity is checked before the intent is inspected, so an offline device gets only
        // this message.
        if (!AppHelper.isOnline(applicationContext)) {
            EventDispatcher.getDefault().postSticky(NameHolder("Internet Connection is down.  Please check internet and try again later."))
            return
        }

        if (intent == null)
            return

        val eventId = intent.getStringExtra("eventIdExtra")
        val clientId = intent.getStringExtra("clientIdExtra")
        val accountId = intent.getStringExtra("accountIdExtra")

        showPoster = intent.getBooleanExtra("showPosterIdExtra", true)

        val handler = AccountDownloadParser(applicationContext, eventId, clientId)

        applicationContext

        val formBody = FormBody.Builder()
                .add("aid", accountId!!)
                .add("eventID", eventId!!)
                .add("clientID", clientId!!)
                .build()

        try {

            val launchpadUrl: String

            // First login for an event with no stored AppInfo: fetch the event data so the second
            // lookup can find the launchpad URL.
            if (findAppInfo(eventId) == null) {
                prepareEventData(eventId)
                launchpadUrl = findAppInfo(eventId)!!.launchpadUrl
            } else {
                launchpadUrl = findAppInfo(eventId)!!.launchpadUrl
            }

            // The XML reply fills handler's accountDetails or accountErrors, read below; any
            // exception up to here, including a missing AppInfo, ends with the generic error text.
            NetworkHelper.postXml(launchpadUrl, formBody, handler)

        } catch (e: Exception) {
            EventDispatcher.getDefault().postSticky(TextHolder("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."))
            return
        }


        // No account details came back
        if (handler.accountDetails == null) {
            EventDispatcher.getDefault().postSticky(TextHolder("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."))
            return
        }

        // Success path runs only when the parser reported no errors; otherwise the error text is
        // posted unchanged.
        if (handler.accountErrors == null) {

            val details = handler.accountDetails

            val editor = AppHelper.getUserPrefs().edit()
            // The key includes the event id, e.g. appEventID 42 gives showPoster42.
            editor.putBoolean("showPoster" + details!!.appEventID, showPoster)
            editor.apply()

            EventScribeApplication.setAccountDetails(details)

            // AppInfo is looked up by the event id the server returned, marked logged in, recorded
            // as the loaded event and saved back.
            val info = findAppInfo(details.appEventID)
            info!!.setLoggedIn(true)
            AppHelper.saveLoadedEvent(info.eventID, info.clientID)

            AppDataStore(applicationContext).save(info)

            val myAppsDao = JanusMyAppsDao(applicationContext)
            val appDataDao = JanusAppDataStore(applicationContext)
            val query = SessionState()
            query.putLabel("appEventID", info.eventID)
            val data = appDataDao.findFirst(query) as JanusAppData?
            val myAppData = JanusMyAppsData()

            // The my-apps entry and the event-info work are added only when a JanusAppData row
            // exists for the event; the login still succeeds without it.
            if (data != null) {
                myAppData.janusEventId = data.getEventId()
                myAppData.lastUpdatedTime = System.currentTimeMillis().toString() + ""
                myAppsDao.add(myAppData)
                Navigation.enqueueEventInfoWork(this, data.getEventId())
            }


            EventDispatcher.getDefault().postSticky(LoginSuccessEvent())

        } else {

            EventDispatcher.getDefault().postSticky(TextHolder(handler.accountErrors!!))

        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
