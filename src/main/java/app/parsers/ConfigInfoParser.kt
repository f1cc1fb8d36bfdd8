package app.parsers

import app.util.SharedHelpers
import android.util.Log
import org.greenrobot.eventbus.EventBus
import app.json.JsonParser
import app.model.EndPosition
import app.model.StartPosition
import app.session.DatabaseHelper
import app.util.AppHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigInfoResponse
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.NetworkTask
import com.google.gson.Gson

/**
 * @param variant creation variant; every value stores [conference] the same way
 * @param conference the active [Conference] object
 *
 * A custom gson parser for the AppConfig JSON info stored on end server.
 */
class ConfigInfoParser(variant: Int, private val conference: Conference) : JsonParser {

    /**
     * Retrieves all info in the AppConfig JSON and saves it to the [ConfigInfo]
     * table in the database, replacing the rows of the same client and event.
     *
     * @param jsonString the AppConfig JSON
     * @param url the url the JSON was loaded from
     * @return `true` if the info was parsed and saved, `false` on any exception
     */
    override fun parse(jsonString: String, url: String): Boolean {
        try {
            val response: ConfigInfoResponse? = Gson().fromJson(jsonString, ConfigInfoResponse::class.java)
            // A null response or null data throws here. The catch below turns that into a false
            // result, not a crash.
            val configInfo = response!!.data.configInfo

            // get db
            val dbHelper = DatabaseHelper.getHelper(EventScribeApplication.getInstance())

            val cDao = dbHelper.getDao(ConfigInfo::class.java)
            val cDeleteBuilder = cDao.deleteBuilder()
            val cWhere = cDeleteBuilder.where()
            // Scopes the delete to this conference's client and event, so saved config for other
            // events is kept.
            cWhere.eq("appClientID", conference.clientId).and().eq("appEventID", conference.eventId)
            // The old rows are deleted before the new one is created. With this order each client
            // and event pair is left with exactly one row.
            cDao.delete(cDeleteBuilder.prepare())
            // The client and event ids are stamped from the conference before create, so the new
            // row matches the delete filter on the next parse.
            configInfo.appClientID = conference.clientId
            configInfo.appEventID = conference.eventId
            cDao.create(configInfo)

            return true
        } catch (e: Exception) {
            // localizedMessage can be null, for example when the !! above throws.
            Log.e("ConfigInfoJsonParser", e.localizedMessage ?: e.toString())
            e.printStackTrace()
            return false
        }

    }

    /**
     * Runs the download task for the given type and reports its result.
     *
     * @param downloadType the type of entity that was downloaded
     * @return `true` if the download finished and succeeded
     */
    fun download(downloadType: Int): Boolean {
        val nt = SharedHelpers.createDownloader(downloadType, conference)
        val firstDownload = notifyDownloaded(nt, downloadType)
        return firstDownload
    }

    companion object {

        /**
         * Signals to the system that a download has ended, posting a success or failure event.
         *
         * @param nt the [NetworkTask] that called the notification
         * @param downloadType the type of entity that was downloaded
         * @return `true` if the download finished and succeeded
         */
        @JvmStatic
        fun notifyDownloaded(nt: NetworkTask, downloadType: Int): Boolean {
            var firstDownload = false
            // A task that has not finished posts no event, logs nothing and reports false.
            if (nt.isEnabled()) {
                firstDownload = nt.download()
                val isFinished: String
                if (firstDownload) {
                    // On success an EndPosition event is posted, and on failure a StartPosition
                    // event, each carrying the download type.
                    EventBus.getDefault().post(EndPosition(downloadType))
                    isFinished = "success"
                } else {
                    EventBus.getDefault().post(StartPosition(downloadType))
                    isFinished = "failed"
                }
                SharedHelpers.logDebug(String.format("%s downloaded status - %s", AppHelper.getDataTypeName(downloadType), isFinished))
            }
            return firstDownload
        }
    }

}
