/*
 * Turns a messages JSON payload into MessageData rows and syncs them with the local database for
 * one Conference. parse reads the head's comma-separated id list into headIds and builds one
 * MessageData per array entry, decoding every field with AppHelper.decodeBase64Safe; saveMessages
 * then runs as one ORMLite batch, tags each message with the conference's client and event ids,
 * and stores or deletes it depending on whether its id is in headIds. Parse results live in
 * fields, so saveMessages must run after the loop within the same parse call.
 */
package com.velnevio.mydefaultpname.messages

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.j256.ormlite.dao.Dao
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import app.json.JsonParser
import app.session.DatabaseHelper
import app.util.AppHelper
import java.io.IOException

class MessageJsonParser(private val conference: Conference) : JsonParser {

    private var parsedMessages: ArrayList<MessageData>? = null
    private var messageDao: Dao<MessageData, String>? = null
    private var currentMessage: MessageData? = null
    /**
     * Ids listed in the payload's head; only messages whose id appears here are kept in the
     * database.
     */
    private var headIds = ArrayList<String>()

    /**
     * Returns true once messages are parsed and saved, false on IOException or JSONException;
     * other exceptions, such as ones raised by the DAO, are not caught here.
     */
    override fun parse(jsonString: String, url: String): Boolean {
        try {

            parsedMessages = ArrayList()
            messageDao = DatabaseHelper.getHelper(EventScribeApplication.getInstance().applicationContext).getDao(MessageData::class.java) as Dao<MessageData, String>

            val rootObj = JSONObject(jsonString)
            val jsonMessages = rootObj.getJSONObject("messages")
            val mMessages = jsonMessages.getJSONArray("message")
            val head = jsonMessages.getJSONObject("head")
            // Expected shape is messages.head.ids, e.g. "7,9" becomes ["7", "9"]; the pieces are
            // not trimmed, so ids must match exactly.
            val headIds = head.getString("ids")
            if (AppHelper.hasText(headIds)) {
                if(headIds.contains(",")) {
                    this.headIds = ArrayList(headIds.split(","))
                } else {
                    this.headIds.add(headIds)
                }
            }
            
            var i = 0
            val count = mMessages.length()
            while (i < count) {

                val jsonMessage = mMessages.getJSONObject(i)

                currentMessage = MessageData()
                // optString gives an empty string for a missing key, so absent fields do not
                // throw.
                currentMessage!!.id = AppHelper.decodeBase64Safe(jsonMessage.optString("id"))
                currentMessage!!.sentUnixTimeStamp = AppHelper.decodeBase64Safe(jsonMessage.optString("sentUnixTimeStamp"))
                currentMessage!!.from = AppHelper.decodeBase64Safe(jsonMessage.optString("from"))
                currentMessage!!.fromId = AppHelper.decodeBase64Safe(jsonMessage.optString("fromId"))
                currentMessage!!.type = AppHelper.decodeBase64Safe(jsonMessage.optString("type"))
                currentMessage!!.to = AppHelper.decodeBase64Safe(jsonMessage.optString("to"))
                currentMessage!!.title = AppHelper.decodeBase64Safe(jsonMessage.optString("title"))
                currentMessage!!.msg = AppHelper.decodeBase64Safe(jsonMessage.optString("msg"))
                currentMessage!!.link = AppHelper.decodeBase64Safe(jsonMessage.optString("link"))
                currentMessage!!.image = AppHelper.decodeBase64Safe(jsonMessage.optString("image"))
                currentMessage!!.guid = AppHelper.decodeBase64Safe(jsonMessage.optString("guid"))
                currentMessage!!.bookmarked = AppHelper.decodeBase64Safe(jsonMessage.optString("bookmarked"))
                currentMessage!!.viewed = AppHelper.decodeBase64Safe(jsonMessage.optString("viewed"))
                currentMessage!!.pronouns = AppHelper.decodeBase64Safe(jsonMessage.optString("senderPronouns"))

                parsedMessages!!.add(currentMessage!!)

                i++
            }

            // The DAO reaches the batch lambda through a holder object; the batch is skipped when
            // no DAO was obtained.
            val localMessageDataDao = Ref.ObjectRef<Dao<MessageData, String>>()
            localMessageDataDao.element = messageDao
            if (localMessageDataDao.element != null) {
                localMessageDataDao.element!!.callBatchTasks { saveMessages(this, localMessageDataDao) }
            }


            return true
        } catch (e1: IOException) {
            e1.printStackTrace()
            return false
        } catch (e1: JSONException) {
            e1.printStackTrace()
            return false
        }

    }

    companion object {

        // Stores messages listed in the head ids, keeping their local viewed/bookmarked state, and deletes the rest.
        private fun saveMessages(parser: MessageJsonParser, localMessageDataDao: Ref.ObjectRef<Dao<MessageData, String>>) {
            for (messageData in parser.parsedMessages!!) {
                messageData.appClientID = parser.conference.clientId
                messageData.appEventID = parser.conference.eventId
                // Example: head ids ["7"] with messages 7 and 8 stores 7 and deletes 8.
                if (parser.headIds.contains(messageData.id)) {

                    val dbMessage = localMessageDataDao.element!!.queryForSameId(messageData)
                    if (dbMessage != null) {
                        // Local viewed and bookmarked values override the ones just parsed, so
                        // user actions on the device survive a refresh.
                        messageData.viewed = (dbMessage as MessageData).viewed
                        messageData.bookmarked = dbMessage.bookmarked
                    }
                    localMessageDataDao.element!!.createOrUpdate(messageData)
                } else {
                    localMessageDataDao.element!!.delete(messageData)
                }
            }
        }
    }

}
