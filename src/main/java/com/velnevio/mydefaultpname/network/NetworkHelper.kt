/*
 * Runs blocking HTTP calls through the application's shared OkHttp client: a substring check on a
 * page body, a GET push that reports success, a streamed file download, and a POST whose XML reply
 * is fed to a SAX handler. Most methods catch their own failures and turn them into false or a
 * silent return, but the XML POST lets exceptions reach the caller. The reachability check stores
 * the time of its last successful probe in user prefs and uses it to skip later probes.
 */
package com.velnevio.mydefaultpname.network

import app.util.AppHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDownloadParser
import app.log.Logger
import okhttp3.Request
import okhttp3.RequestBody
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.xml.parsers.SAXParserFactory

object NetworkHelper {
    @JvmStatic
    fun fetchContains(url: String, string: String): Boolean {
        // Stays false unless the body was read and searched, so any exception, including a null
        // body hitting the !!, gives false.
        var result = false
        try {
            val request =
                Request
                    .Builder()
                    .url(url)
            val response =
                EventScribeApplication.getHttpClient()
                    .newCall(
                        request
                            .build(),
                    ).execute()

            // The whole body is read into memory as one string and searched case-sensitively.
            result = response.body!!.string().contains(string)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Sends a GET request to the url (a push whose data is in the query string).
     *
     * @return true if the server answered with a success status, false on any other answer or
     * exception
     */
    @JvmStatic
    fun sendRequest(url: String): Boolean {
        try {
            val request = Request.Builder().url(url).build()
            // use closes the response even though the return leaves from inside the block.
            EventScribeApplication.getHttpClient().newCall(request).execute().use { response ->
                return response.isSuccessful
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building or executing the call threw.
        return false
    }

    @JvmStatic
    fun downloadFile(
        url: String,
        path: String,
    ) {
        var targetFileStream: FileOutputStream? = null
        var remoteFileStream: InputStream? = null
        try {
            val request =
                Request.Builder().get().url(url)

            val response =
                EventScribeApplication.getHttpClient()
                    .newCall(
                        request.build(),
                    ).execute()
            // A non-success status closes the response and throws, but the catch below only logs
            // it, so the caller gets no signal and no file is opened.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Could not download file: $response")
            }

            val localFile = File(path)
            localFile.setReadable(true, false)

            targetFileStream = FileOutputStream(localFile)
            remoteFileStream = response.body!!.byteStream()
            response.body!!.contentLength()
            val buf = ByteArray(1024)
            var actualBytes: Int

            // Reads up to 1024 bytes per pass until read returns -1 (or 0). For example, a
            // 2500-byte body is written as 1024, 1024 and 452 bytes.
            while (true) {
                actualBytes = remoteFileStream.read(buf)
                if (actualBytes <= 0) break

                targetFileStream.write(buf, 0, actualBytes)
            }

            targetFileStream.flush()
        } catch (e: IOException) {
            Logger.logThrowable(e)
        } finally {
            // Each stream is closed in its own try, so a failure closing the file still lets the
            // remote stream close.
            try {
                targetFileStream?.close()
            } catch (e: Exception) {
                Logger.logThrowable(e)
            }

            try {
                remoteFileStream?.close()
            } catch (e: Exception) {
                Logger.logThrowable(e)
            }
        }
    }

    /**
     * Results reach the caller only through the handler's callbacks. IOException and SAX errors
     * propagate out of this method.
     */
    private fun postXmlWithHandler(
        url: String,
        body: RequestBody,
        handler: DefaultHandler,
    ) {
        val request =
            Request
                .Builder()
                .url(url)
                .method("POST", body)

        val response =
            EventScribeApplication.getHttpClient()
                .newCall(
                    request
                        .build(),
                ).execute()
        response.use {
            if (!response.isSuccessful) {
                throw IOException("Could not connect to server: $response")
            }

            // parse XML results
            val xr =
                SAXParserFactory
                    .newInstance()
                    .newSAXParser()
                    .xmlReader

            // do not resolve external entities in the server's XML
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false)
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: SAXException) {
                // the parser does not support these features
            }

            // The handler must be set before parse, which pushes the whole response through it.
            xr.contentHandler = handler
            xr.parse(InputSource(response.body!!.charStream()))
        }
    }

    @JvmStatic
    fun postXml(
        url: String,
        body: RequestBody,
        downloadParser: AccountDownloadParser,
    ) {
        // AccountDownloadParser is passed as the DefaultHandler that receives the parse events.
        postXmlWithHandler(url, body, downloadParser)
    }

    @JvmStatic
    fun isMarkerPresent(url: String): Boolean = fetchContains(url, "Fernwood")

    @JvmStatic
    fun isRackSpaceReachable(): Boolean {
        // 0L means no probe has succeeded yet, so the first call always probes, because only
        // successes are saved.
        val lastCheck = AppHelper.getUserPrefs().getLong("rackSpaceCheck", 0L)
        var shouldTest = true

        if (lastCheck != 0L) {
            val now = System.currentTimeMillis()
            val diff = now - lastCheck
            val differenceInSecond = TimeUnit.MILLISECONDS.toSeconds(diff)
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]

            // The hour range 9..17 is inclusive, so probes may run from 9:00 up to 17:59.
            if (!(hour in 9..17)) {
                shouldTest = false
            }

            // Example: a last success 30 hours ago (108000 s > 86400) probes at 14:00 but skips at
            // 20:00.
            if (differenceInSecond <= 86400) {
                shouldTest = false
            }
        }

        // after a first check, only test again once a day and between 9am and 6pm
        if (shouldTest) {
            val result = isMarkerPresent("http://connection-check.example/ConnectionCheck.html")

            if (result) {
                // A failed probe is not recorded, so the next call probes again.
                AppHelper.saveLongPref(System.currentTimeMillis(), "rackSpaceCheck")
            }

            return result
        } else {
            // A skipped probe is reported as reachable.
            return true
        }
    }
}
