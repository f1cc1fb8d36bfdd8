/*
 * Downloads poster audio JSON on construction, parses it with Gson and attaches each poster's
 * audio assets to the matching stored PosterData. All the work runs in init, on the constructing
 * thread, including the network read. Stored posters are looked up by the poster's presHarvId and
 * saved back through PosterRepository. An IOException or JsonParseException is logged and
 * swallowed, so a failure mid-way leaves the object constructed, with any posters already saved
 * still in place.
 */
package app.parcelable

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.posters.audio.Assets
import com.velnevio.mydefaultpname.posters.audio.PosterAudioData
import com.velnevio.mydefaultpname.posters.audio.Posters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.session.SessionState
import app.log.Logger
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import org.xml.sax.helpers.DefaultHandler

class PosterAudioLoader(eventScribeApp : EventScribeApplication, url : URL) : DefaultHandler() {
    private var posters : ArrayList<Posters>? = null

    init {
        try {
            // Opens the URL stream through Firebase Performance's wrapper, which times the
            // request.
            val eventsJson = InputStreamReader(FirebasePerfUrlConnection.openStream(url))
            val posterAudioData = Gson().fromJson(eventsJson, PosterAudioData::class.java)

            posters = posterAudioData?.posters

            val dm = PosterRepository(eventScribeApp)

            // A missing posters list becomes an IOException, which the catch below only logs.
            if (null == posters) {
                throw IOException("No Poster Data Available");
            }

            for(poster in posters.orEmpty()) {

                var posterAudio = ArrayList<Assets>()
                var posterDetails = ArrayList<Any>()

                // The lookup key is a session labelled "posterHarvesterPID" that holds the
                // poster's presHarvId as a string.
                val posterAudioIdSession = SessionState().apply { putLabel("posterHarvesterPID", poster.presHarvId.toString()) }
                val tempPoster = dm.findPoster(posterAudioIdSession) as PosterData?

                for (asset in poster.assets) {
                    // When no stored poster matches, all of this poster's assets are skipped.
                    // Otherwise each asset is appended and the poster is saved again, so three
                    // assets give three saves, the last one carrying all three.
                    if (null != tempPoster) {
                        posterAudio.add(asset)
                        tempPoster.posterAudio = posterAudio
                        dm.savePoster(tempPoster)
                    }
                }
            }
        } catch (e: IOException) {
            // The error is logged and printed but not rethrown, so callers cannot tell that the
            // load failed.
            Logger.logThrowable(e)
            e.printStackTrace()
        } catch (e: JsonParseException) {
            Logger.logThrowable(e)
            e.printStackTrace()
        }
    }
}
