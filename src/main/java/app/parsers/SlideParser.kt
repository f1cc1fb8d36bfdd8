package app.parsers

import android.util.Log
import app.json.JsonParser
import app.session.SessionState
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity
import com.velnevio.mydefaultpname.presentations.PresentationLoader
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.velnevio.mydefaultpname.presentations.slides.SlidesData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * @param conference the active [Conference] object represented by the parser
 *
 * A gsonParser for the SlideJson information provided from the server.
 */
class SlideParser : JsonParser {

    /**
     * The [Conference] passed to the parser.
     */
    private val conference: Serializable

    /**
     * Running slide total.
     */
    private var slideCount = 0
    /**
     * The parsed slide presentation list.
     */
    private var trimmer: Any? = null

    constructor(conference: Conference) {
        this.conference = conference
    }

    /**
     * Retrieves all info in the Slide JSON and saves the speaker and slide data
     * to the matching [PresentationData] entries.
     *
     * @param jsonString the slide JSON
     * @param url the query string holding the presentation id
     * @return `false` if an [IOException] occurred or the JSON could not be read, otherwise `true`
     */
    override fun parse(jsonString: String, url: String): Boolean {
        try {
            // get data
            val response:SlidesData?  = Gson().fromJson(jsonString, SlidesData::class.java)
            // A null response throws here. The error is caught below and the parse returns false.
            trimmer = response!!.presentations
            // This cast only succeeds when the object was built with the Conference constructor.
            val dbHelper = PresentationLoader(EventScribeApplication.getInstance().getApplicationContext(), conference as Conference)
            val queryPairs = LinkedHashMap<String, String>()
            //Get Parameter to See if Handouts are Enabled
            val slidecontrol : String? = parseQuery(url)["presentationid"]
           //Only look for Handouts if presentation ID is != 0
            if ((trimmer as ArrayList<SlidePresentationData>?) == null) {
                // Handouts are switched on or off only when the query holds a presentationid other
                // than "0". Otherwise the flag is left unchanged.
                if (slidecontrol != null && !slidecontrol.equals("0")) {
                    PresentationDisplayActivity.handoutsEnabled = false
                }
                Log.d("SlideParser Error", "No Slide Data Available")
                return true
            }

            if (slidecontrol != null && !slidecontrol.equals("0")) {
                PresentationDisplayActivity.handoutsEnabled = true
            }
            // slideCount is reset for each presentation, so each presentation is given the total
            // of its own speakers' slides.
            for (slidePresentationData in trimmer as Iterable<SlidePresentationData>) {
                slideCount = 0
                val slideSpeakerData: ArrayList<SlideSpeakerData> = ArrayList<SlideSpeakerData>()
                val qp = SessionState()
                qp.putLabel("harvPresID", slidePresentationData.harvesterID.toString())
                val presentationData = dbHelper.findFirst(qp) as PresentationData?
                val speakerIDs : MutableList<Int> = java.util.ArrayList<Int>()
                for (speaker in slidePresentationData.speakers) {
                    // speakerIDs skips a speaker id that appears twice within one presentation.
                    // The same log line is written both for a duplicate speaker and for a missing
                    // presentation.
                    if (presentationData != null && !speakerIDs.contains(speaker.id)) {
                        slideSpeakerData.add(speaker)
                        // The same list is set again after each add, and the entry is saved after
                        // every speaker.
                        presentationData.slideSpeakerData = slideSpeakerData
                        slideCount += speaker.slideCount
                        presentationData.slideCount = slideCount.toString()
                        speakerIDs.add(speaker.id)
                        dbHelper.save(presentationData)
                    } else {
                        Log.e("SlideParser Error", "No such presentation for ID: " + speaker.id)
                    }
                }
                presentationData?.slideCount = slideCount.toString()

            }
        } catch (e: IOException) {
            Log.e("SlideParser", e.localizedMessage)
            e.printStackTrace()
            return false
        } catch (e: JsonParseException) {
            Log.e("SlideParser", e.toString())
            return false
        } catch (e: NullPointerException) {
            Log.e("SlideParser", e.toString())
            return false
        }
        return true
    }

    companion object {

        /**
         * Converts the url string passed from Android in into separate key/value pair representations
         * of the values passed from url
         * @param url the url to be parsed
         * @return a linkedHashMap representation of the query strings.
         */
        @JvmStatic
        fun parseQuery(url: String): LinkedHashMap<String, String> {
            val queryPairs = LinkedHashMap<String, String>()
            try {
                val query = url
                // The whole url string is treated as the query. Any text before '?' stays part of
                // the first key.
                val pairs = query.split("&".toRegex()).toTypedArray()
                for (pair in pairs) {
                    // A pair without '=' gives -1 here, and substring then throws
                    // StringIndexOutOfBoundsException. That exception is not caught.
                    val idx = pair.indexOf("=")
                    val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
                    val value =  URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
                    // When a key repeats, the later value replaces the earlier one, but the key
                    // keeps the position where it first appeared.
                    queryPairs[key] = value
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return queryPairs
        }
    }
}
