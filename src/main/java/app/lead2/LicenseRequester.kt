/*
 * Serves three roles in one class, and its untyped fields change meaning with the constructor
 * used. Built with mode 2, it tracks orientation: copyTransform queues timed values, and
 * updateTransformMatrix turns the latest one into a rotation and multiplies it by a recentring
 * matrix. That recentring matrix is fixed on the first update after construction or reset. Built
 * with a URL and an HTTP factory, it answers DRM key and provisioning requests by POSTing through
 * executeLicenseRequest, which follows redirects and wraps failures. Built with any other mode, it
 * carries a lead store, an event id and filter text for the lead list.
 */
package app.lead2

import android.opengl.Matrix
import android.text.TextUtils
import com.velnevio.mydefaultpname.reporting.ReportStatsQueue
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.StatsDataSource
import com.google.common.base.Charsets
import dao.LeadDao
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.UUID

class LicenseRequester {
    /**
     * Holds the lead store or the HTTP data-source factory, depending on the constructor; in mode
     * 2 it holds the recentring matrix.
     */
    private var leadDao: Any? = null
    /**
     * Holds the event id or the default license URL; in mode 2 it holds the timed orientation
     * queue.
     */
    private var eventIdOrCache: Any? = null
    /**
     * Holds the filter text or the default request-property map; in mode 2 it holds the rotation
     * delta matrix.
     */
    private var extra: Any? = null
    /**
     * In DRM use this forces the default URL; in mode 2 it marks that the recentring matrix has
     * been computed.
     */
    private var ready = false

    /**
     * Any mode other than 2 returns with every field null and ready false, leaving the lead-list
     * setters to fill them.
     */
    constructor(mode: Int) {
        if (mode != 2) {
            return
        }
        // Both 16-element arrays are 4x4 column-major matrices as used by android.opengl.Matrix.
        leadDao = FloatArray(16)
        extra = FloatArray(16)
        eventIdOrCache = ReportStatsQueue()
    }

    /**
     * The map in extra collects properties from setProperty, and they are added to every key
     * request.
     */
    constructor(defaultUrl: String?, forceDefaultUrl: Boolean, dataSourceFactory: HttpDataSource.Factory) {
        this.leadDao = dataSourceFactory
        eventIdOrCache = defaultUrl
        this.ready = forceDefaultUrl
        extra = HashMap<String, String>()
    }

    /**
     * These casts assume the field was filled by the lead-list setters; on a mode-2 instance they
     * throw ClassCastException.
     */
    fun getLeadDao(): LeadDao? {
        return leadDao as LeadDao?
    }

    fun setEventId(eventId: String) {
        eventIdOrCache = eventId
    }

    fun getEventId(): String? {
        return eventIdOrCache as String?
    }

    /** The lead store the lead list (LeadListLoader) reads; mode-0 builder only. */
    fun setLeadRepository(leadDao: LeadDao?) {
        this.leadDao = leadDao
    }

    /** The search text of the lead list; mode-0 builder only. */
    fun setFilterText(filterText: String?) {
        extra = filterText
    }

    fun getFilterText(): String? {
        return extra as String?
    }

    @Throws(MediaDrmCallbackException::class)
    fun getKeyResponse(mediaDrmUuid: UUID?, mediaDrmRequest: ExoMediaDrm.KeyRequest): ByteArray {
        // The URL carried in the request is used unless ready is set or the URL is empty; with
        // forceDefaultUrl true, the constructor URL is used every time.
        var url: String? = mediaDrmRequest.licenseServerUrl

        // Fall back to the default URL
        if (ready || TextUtils.isEmpty(url)) {
            url = eventIdOrCache as String?
        }
        val requestProperties = HashMap<String, String>()

        // Add content type
        val contentType: String = if (C.PLAYREADY_UUID == mediaDrmUuid) {
            "text/xml"
        } else if (C.CLEARKEY_UUID == mediaDrmUuid) {
            "application/json"
        } else {
            "application/octet-stream"
        }
        requestProperties["Content-Type"] = contentType
        // PlayReady requests also name the SOAP license action.
        if (C.PLAYREADY_UUID == mediaDrmUuid) {
            requestProperties["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
        }

        // Set Default Params
        synchronized(extra as MutableMap<String, String>) {
            // The defaults are copied after the built-in headers, so a property with the same
            // name, such as Content-Type, replaces them; the lock is the same one setProperty
            // takes.
            requestProperties.putAll(extra as MutableMap<String, String>)
        }
        // The key request's data becomes the POST body.
        return executeLicenseRequest(leadDao as HttpDataSource.Factory, url, mediaDrmRequest.data, requestProperties)
    }

    @Throws(MediaDrmCallbackException::class)
    fun getProvisionResponse(request: ExoMediaDrm.ProvisionRequest): ByteArray {
        val baseUrl: String? = request.defaultUrl
        // The provisioning payload is decoded as UTF-8 and appended to the URL as a query value.
        val body = String(request.data, Charsets.UTF_8)
        // 15 is the length of "&signedRequest=", so the builder is sized for the whole URL.
        val capacity = body.length + baseUrl.toString().length + 15
        val url: String =
            StringBuilder(capacity).append(baseUrl).append("&signedRequest=").append(body).toString()
        // The request is sent as a POST with no body and no extra headers.
        return executeLicenseRequest(leadDao as HttpDataSource.Factory, url, null, Collections.emptyMap())
    }

    fun updateTransformMatrix(timeNs: Long, transformMatrix: FloatArray) {
        // Takes the newest queued value at or before timeNs; if there is none, transformMatrix is
        // left unchanged.
        val rotation = (eventIdOrCache as ReportStatsQueue).peekAtOrBefore(timeNs) as FloatArray?
            ?: return
        val rotationDeltaMatrix: FloatArray = extra as FloatArray
        // The length of (x, -y, -z) is the angle in radians, and the vector divided by it is the
        // axis; for example, (0, -π/2, 0) gives 90 degrees about +Y.
        val magnitude: Float = Matrix.length(
            rotation[0],
            -rotation[1],
            -rotation[2]
        )
        if (magnitude != 0f) {
            val angleDegrees = Math.toDegrees(magnitude.toDouble()).toFloat()
            Matrix.setRotateM(
                rotationDeltaMatrix,
                0,
                angleDegrees,
                rotation[0] / magnitude,
                -rotation[1] / magnitude,
                -rotation[2] / magnitude
            )
        } else {
            // A zero vector means no rotation and avoids dividing by zero.
            Matrix.setIdentityM(rotationDeltaMatrix, 0)
        }
        // Only the first update after construction or reset fixes the recentring matrix from the
        // current delta; later calls keep it until reset.
        if (!ready) {
            setRotationFromVector(leadDao as FloatArray, extra as FloatArray)
            ready = true
        }
        // The output is the recentring matrix times the delta, written into the caller's array.
        Matrix.multiplyMM(
            transformMatrix,
            0,
            leadDao as FloatArray,
            0,
            extra as FloatArray,
            0
        )
    }

    /**
     * Drops the queued values and clears ready, so the next update recomputes the recentring
     * matrix.
     */
    fun reset() {
        (eventIdOrCache as ReportStatsQueue).clear()
        ready = false
    }

    /**
     * Queues the matrix under timeNs for later lookup by updateTransformMatrix.
     */
    fun copyTransform(timeNs: Long, transformMatrix: FloatArray) {
        (eventIdOrCache as ReportStatsQueue).add(timeNs, transformMatrix)
    }

    /**
     * Locks the same map that getKeyResponse copies from, so a concurrent request never copies it
     * mid-update.
     */
    fun setProperty(name: String, value: String) {
        synchronized(extra as MutableMap<String, String>) {
            (extra as MutableMap<String, String>)[name] = value
        }
    }

    fun setLeadDao(leadDao: LeadDao) {
        this.leadDao = leadDao
    }

    /**
     * Shares its field with the event id; in DRM use this is the fallback license URL.
     */
    fun setDefaultUrl(url: String) {
        eventIdOrCache = url
    }

    companion object {
        @Throws(MediaDrmCallbackException::class)
        private fun executeLicenseRequest(
            dataSourceFactory: HttpDataSource.Factory, url: String?, params: ByteArray?,
            requestProperties: Map<String, String>
        ): ByteArray {
            // StatsDataSource records the last URI, the headers and the bytes read, which are
            // reported in the wrapped error.
            val dataSource = StatsDataSource(dataSourceFactory.createDataSource())
            val requestBuilder = DataSpec.Builder()
            // A null URL throws NullPointerException here, outside the retry loop.
            requestBuilder.setUri(url!!)
            requestBuilder.setHttpRequestHeaders(requestProperties)
            requestBuilder.setHttpMethod(DataSpec.HTTP_METHOD_POST)
            requestBuilder.setHttpBody(params)
            requestBuilder.setFlags(1)
            var licenseRequest = requestBuilder.build()
            // Kept so the wrapped error reports the first request even after redirects.
            val originalLicenseRequest: DataSpec = licenseRequest
            var manualRedirectCount = 0
            // Each pass opens licenseRequest and ends either by returning the body or by throwing.
            while (true) {
                try {
                    val inputStream = DataSourceInputStream(dataSource, licenseRequest)
                    try {
                        // Read the whole response
                        val buffer = ByteArray(4096)
                        val output = ByteArrayOutputStream()
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        return output.toByteArray()
                    } catch (e3: HttpDataSource.InvalidResponseCodeException) {
                        // Follow 307 and 308 redirects manually, at most five times.
                        val manuallyRedirect =
                            (e3.responseCode == 307
                                    || e3.responseCode == 308)
                        // The post-increment counts redirects already taken: counts 0 through 4
                        // pass, so a sixth 307 or 308 in a row is rethrown.
                        if (!manuallyRedirect || manualRedirectCount++ >= 5) {
                            throw e3
                        }
                        val redirectUrl = getRedirectUrl(e3)
                        // With no Location header, the redirect cannot be followed.
                        if (redirectUrl == null) {
                            throw e3
                        } else {
                            // Only the URI changes; the headers, method and body carry over to the
                            // next pass.
                            val redirectBuilder = licenseRequest.buildUpon()
                            redirectBuilder.setUri(redirectUrl)
                            licenseRequest = redirectBuilder.build()
                        }
                    } finally {
                        try {
                            // Close errors are ignored so that they do not replace the returned
                            // body or the error being thrown.
                            inputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                } catch (e: Exception) {
                    // Every failure inside the loop, including rethrown response-code errors, is
                    // wrapped together with the original request.
                    throw MediaDrmCallbackException(
                        originalLicenseRequest,
                        Objects.requireNonNull(dataSource.lastOpenedUri),
                        dataSource.lastResponseHeaders,
                        dataSource.bytesRead,
                        e
                    )
                }
            }
        }

        private fun getRedirectUrl(
            exception: HttpDataSource.InvalidResponseCodeException
        ): String? {
            // Returns the first Location header value, or null when the headers or that header are
            // missing or empty.
            val headerFields = exception.headerFields
            if (headerFields != null) {
                val locationHeaders = headerFields["Location"]
                if (locationHeaders != null && locationHeaders.isNotEmpty()) {
                    return locationHeaders[0]
                }
            }
            return null
        }

        @JvmStatic
        fun setRotationFromVector(deltaMatrix: FloatArray, vector: FloatArray) {
            // Builds a rotation about the Y axis from elements 8 and 10 of the input, normalised
            // by their length; for example, 3 and 4 give a scale of 5, so [0] and [10] are 0.8,
            // [2] is 0.6 and [8] is -0.6.
            Matrix.setIdentityM(deltaMatrix, 0)
            val scaleFactor: Float = Math.sqrt(
                (vector[8] * vector[8] + vector[10]
                        * vector[10]).toDouble()
            ).toFloat()
            deltaMatrix[0x0] = vector[10] / scaleFactor
            deltaMatrix[0x2] = vector[8] / scaleFactor
            deltaMatrix[0x8] = -vector[8] / scaleFactor
            deltaMatrix[0xa] = vector[10] / scaleFactor
        }
    }
}
