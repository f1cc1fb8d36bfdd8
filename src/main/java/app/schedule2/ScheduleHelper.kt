/*
 * Bundles several unrelated helpers behind one object whose behavior depends on what the
 * constructor puts in three untyped slots, source, data and extra, plus a kind code. Depending on
 * how it was built, it loads a banner for the screen orientation, feeds a metadata stream track,
 * builds bookmark actions, sends a GET request, queues an app user sync, or transcodes Glide
 * drawables. It also formats and tests presentation access windows from a Conference, a
 * Presentation and a SecondaryMenuButton, using the same rule codes 0 to 40 in both places. Each
 * method casts the slots to the types it needs, so callers must build the object to match the
 * method they call. For streaming, init must run before consume; for fetching, putParam calls must
 * come before fetchResponse.
 */
package app.schedule2

import app.access.AccessChecker
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.image.ImageLoaderManager
import app.navigation.Navigation
import app.bookmark.ui.BookmarkActionsFactory
import app.bookmark.ui.BookmarkActions
import com.bumptech.glide.load.engine.Resource
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.banners.Banner
import com.velnevio.mydefaultpname.banners.BannerImageLoader
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.feed.FeedSyncSender
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton
import com.velnevio.mydefaultpname.posters.PosterBookmarkActions
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationLoader
import com.velnevio.mydefaultpname.presentations.TeamMemberSessions
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import image.display.ImageConfig
import image.display.ImageConfigBuilder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import app.log.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Implements four callback interfaces on one object, and which of them works depends on the slot
 * contents. Typical layouts are banner (ImageLoaderManager, Banner, ImageConfig), presentation
 * (PresentationLoader, AccessChecker, access result), stream (Format, then TimestampAdjuster and
 * TrackOutput after init) and fetch (URL, query map, header map). buildTimeLabels,
 * isNowWithinWindow, syncAppUser, transcode and poster bookmarks read layouts that only the
 * general constructor can set.
 */
class ScheduleHelper : BannerImageLoader, SectionPayloadReader,
                       BookmarkActionsFactory, ResourceTranscoder<Drawable, Any> {

    /**
     * Kind code set by each constructor: 2 banner, 5 presentation, 6 stream, 7 fetch, or any value
     * through the general constructor. Only create reads it, and there 4 selects poster bookmark
     * actions.
     */
    val kind: Int
    /**
     * First slot. It holds the service or base value of the current layout, such as the loader,
     * DAO, URL, Format or BitmapPool. The stream layout replaces it with a new Format whenever the
     * timestamp offset changes.
     */
    private var source: Any?= null
    /**
     * Second slot. It holds what the methods act on, such as the Banner, Presentation, AppUser,
     * query parameters or bitmap transcoder, or the TimestampAdjuster after init.
     */
    private var data: Any?= null
    /**
     * Third slot. It holds settings or collaborators, such as the ImageConfig, request headers,
     * SecondaryMenuButton, AccountDetails or GIF transcoder, or the TrackOutput after init.
     */
    private var extra: Any?= null

    /**
     * Stores all four values as given, with no type checks. The caller must supply the layout the
     * target method expects, for example a Conference, Presentation and SecondaryMenuButton for
     * isNowWithinWindow, or a SyncDataDao, AppUser and AccountDetails for syncAppUser.
     */
    constructor(source: Any?, kind: Int, data: Any?, extra: Any?) {
        this.kind = kind
        this.source = source
        this.data = data
        this.extra = extra
    }

    /**
     * Prepares the presentation layout that create uses for any kind other than 4.
     */
    constructor(manager: PresentationLoader, accessChecker: AccessChecker) {
        kind = 5
        source = manager
        data = accessChecker
        // accessChecker.access() is called once, during construction, and its result is kept in
        // extra.
        extra = accessChecker.access()
    }

    /**
     * Banner layout, read by loadImage.
     */
    constructor(image: ImageLoaderManager, b: Banner) {
        kind = 2 // banner
        source = image
        data = b
        // Both memory and disk caching are enabled, so repeated loads of the same banner URI can
        // be served from cache.
        this.extra = ImageConfigBuilder()
            .apply {
                setCacheInMemory(true)
                setCacheOnDisk(true)
            }
            .build()
    }

    /**
     * Fetch layout. The params become the query string in fetchResponse, and extra starts as an
     * empty header map that putParam fills.
     */
    constructor(url: String, params: HashMap<String, String>) {
        kind = 7 // fetch
        source = url
        data = params
        // A fresh mutable map so putParam can add headers. It is separate from params, so query
        // values and headers never mix.
        extra = HashMap<String, String>()
    }

    /**
     * Stream layout for the SectionPayloadReader callbacks. The object cannot act as a reader
     * until init runs.
     */
    constructor(uri: String) {
        kind = 6 // stream
        // Only source is set here. data and extra stay null until init() assigns them.
        val mediaItem = Format.Builder().apply { setSampleMimeType(uri) }.build()
        // The string argument becomes the sample MIME type of this initial Format, which init
        // sends to the track.
        source = mediaItem
    }

    /**
     * This must run before consume. It stores the sender in data and the track for a freshly
     * generated id in extra, then gives that track the initial format held in source.
     */
    override fun init(send: TimestampAdjuster, host: ExtractorOutput, mediaPeriodId: TsPayloadReader.TrackIdGenerator) {
        // Kept for consume, which asserts it is set and reads both the offset and the last
        // adjusted timestamp from it.
        data = send
        // generateNewId must be called before trackId is read, so the track is registered under
        // this reader's fresh id.
        mediaPeriodId.generateNewId()
        // Registers a metadata track with the extractor output. Every later format and sample goes
        // to this TrackOutput.
        extra = host.track(mediaPeriodId.trackId, C.TRACK_TYPE_METADATA)
        (extra as TrackOutput).format(source as Format)
    }

    /**
     * Writes the whole remaining payload of each section as one sample. Calling it before init
     * fails the assertion, because data is still null.
     */
    override fun consume(buffer: ParsableByteArray) {
        Assertions.checkStateNotNull(data as TimestampAdjuster?)
        val time = (data as TimestampAdjuster).timestampOffsetUs
        // If the adjuster's offset equals this sentinel value, the section is dropped without
        // writing anything.
        if (time == -9223372036854775807L) {
            return
        }
        // A new Format is built and announced to the track only when the offset changes. With an
        // unchanged offset the track keeps its last format and only samples are written.
        if (time != (source as Format).subsampleOffsetUs) {
            source = (source as Format).buildUpon().apply { setSubsampleOffsetUs(time) }.build()
            (extra as TrackOutput).format(source as Format)
        }
        // All unread bytes form the sample, and the same count is passed as the sample size so
        // data and metadata agree. Example: a 40-byte section with 12 bytes already read gives a
        // 28-byte sample.
        val pts = buffer.bytesLeft()
        (extra as TrackOutput).sampleData(buffer, pts)
        (extra as TrackOutput).sampleMetadata((data as TimestampAdjuster).lastAdjustedTimestampUs, 1, pts, 0, null)
    }


    /**
     * Builds the availability label and the availability text for the given access rule,
     * in the user's time zone and in the event's time zone.
     */
    fun buildTimeLabels(createdByPreference: Int): Pair<String, String> {

        // Only the zone of the current time is used. The instant itself is not compared with
        // anything here.
        val currentTime = DateTime.now()

        // Unreadable timestamps fall back to the current time instead of throwing. A slot of the
        // wrong type does throw, since this method has no catch.
        val desiredEventSpan = conferenceSpan((source as Conference).app)
        val desiredPresenationSpan = presentationSpan(data as Presentation)

        // The user formatters use the device's default zone. The arrival formatters always use the
        // fixed America/New_York zone as the event time.
        val userDatesFormat = DateTimeFormat.forPattern("EEEE, MMMM d").withZone(currentTime.zone)
        val userTimesFormat = DateTimeFormat.forPattern("h:mm a").withZone(currentTime.zone)
        val arrivalDatesFormat = DateTimeFormat.forPattern("EEEE, MMMM d").withZone(DateTimeZone.forID("America/New_York"))
        val arrivalTimesFormat = DateTimeFormat.forPattern("h:mm a").withZone(DateTimeZone.forID("America/New_York"))
        // True when the device zone has the same id as the event zone. In that case user lines are
        // skipped and only event-time lines are produced.
        val singleZone = currentTime.zone == arrivalDatesFormat.zone

        // A Ref holder lets the companion helpers set the label, because they cannot assign this
        // local directly.
        val accessLabel = Ref.ObjectRef<String>()
        accessLabel.element = ""
        // Final lines, filled after the when block from userAccess and arrivalAccess.
        val accessText = mutableListOf<String>()
        val userAccess = arrayListOf<String>()
        val arrivalAccess = arrayListOf<String>()

        // Each rule code selects a label and one to three lines per zone. The matching window test
        // is in isNowWithinWindow under the same code.
        when (createdByPreference) {
            // Codes 0 and 1, and any code not listed, produce two empty strings.
            0 -> {
                return Pair("", "")
            }
            1 -> {
                return Pair("", "")
            }

            // Event days: the first and last event dates joined by "through".
            2 -> {
                accessLabel.element = "ONLY AVAILABLE"
                if (!singleZone) {
                    userAccess.add(desiredEventSpan.first.toString(userDatesFormat))
                    userAccess.add("through")
                    userAccess.add(desiredEventSpan.second.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredEventSpan.first.toString(arrivalDatesFormat))
                arrivalAccess.add("through")
                arrivalAccess.add(desiredEventSpan.second.toString(arrivalDatesFormat))
            }

            // Presentation date, then a range from 5 minutes before the start to 5 minutes after
            // the end. Example: a 2:00 PM to 3:00 PM session gives "1:55 PM – 3:05 PM".
            3 -> {
                accessLabel.element = "ONLY AVAILABLE"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.minusMinutes(5).toString(userDatesFormat))
                    userAccess.add(desiredPresenationSpan.first.minusMinutes(5).toString(userTimesFormat) + " \u2013 " + desiredPresenationSpan.second.plusMinutes(5).toString(userTimesFormat))
                }
                arrivalAccess.add(desiredPresenationSpan.first.minusMinutes(5).toString(arrivalDatesFormat))
                arrivalAccess.add(desiredPresenationSpan.first.minusMinutes(5).toString(arrivalTimesFormat) + " \u2013 " + desiredPresenationSpan.second.plusMinutes(5).toString(arrivalTimesFormat))
            }

            // Event start date only.
            4 -> {
                accessLabel.element = "AVAILABLE STARTING"
                if (!singleZone) {
                    userAccess.add(desiredEventSpan.first.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredEventSpan.first.toString(arrivalDatesFormat))
            }

            // Event end date only.
            5 -> {
                accessLabel.element = "ONLY AVAILABLE UNTIL"
                if (!singleZone) {
                    userAccess.add(desiredEventSpan.second.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredEventSpan.second.toString(arrivalDatesFormat))
            }

            // 300000 ms is 5 minutes before the presentation start.
            6 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(300000L))

            // Presentation date at the start minus 5 minutes, then "through" the event end date.
            7 -> {
                accessLabel.element = "AVAILABLE STARTING"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.toString(userDatesFormat) + " at " + desiredPresenationSpan.first.minusMinutes(5).toString(userTimesFormat))
                    userAccess.add("through")
                    userAccess.add(desiredEventSpan.second.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredPresenationSpan.first.toString(arrivalDatesFormat) + " at " + desiredPresenationSpan.first.minusMinutes(5).toString(arrivalTimesFormat))
                arrivalAccess.add("through")
                arrivalAccess.add(desiredEventSpan.second.toString(arrivalDatesFormat))
            }

            // A zero duration shows the presentation start itself.
            8 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(0L))

            // 10800000 ms is 3 hours, so a 2:00 PM start gives "starting at 11:00 AM".
            9 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(10800000L))

            // Presentation date only.
            10 -> {
                accessLabel.element = "ONLY AVAILABLE ON"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredPresenationSpan.first.toString(arrivalDatesFormat))
            }

            // Presentation date only, with the starting label.
            11 -> {
                accessLabel.element = "AVAILABLE STARTING"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.toString(userDatesFormat))
                }
                arrivalAccess.add(desiredPresenationSpan.first.toString(arrivalDatesFormat))
            }

            // 7200000 ms is 2 hours before the start.
            12 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(7200000L))

            // 3600000 ms is 1 hour before the start.
            13 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(3600000L))

            // 1800000 ms is 30 minutes before the start.
            14 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(1800000L))

            15 -> {
                // Start minus end is negative for a session that ends after it starts, so start
                // minus this duration lands on the end. Example: 2:00 PM to 3:00 PM gives minus 1
                // hour, and the line reads "starting at 3:00 PM".
                val after = Duration(desiredPresenationSpan.first.millis).minus(Duration(desiredPresenationSpan.second.millis))
                addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, after)
            }

            // Codes 16 to 19 use offsets of 3 hours, 2 hours, 1 hour and 30 minutes, with the
            // range running to the event end date.
            16 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(10800000L))

            17 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(7200000L))

            18 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(3600000L))

            19 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(1800000L))

            // Uses the same negative duration as code 15, so the range starts at the presentation
            // end.
            20 -> {
                val after = Duration(desiredPresenationSpan.first.millis).minus(Duration(desiredPresenationSpan.second.millis))
                addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, after)
            }

            // Presentation date through the event end date.
            21 -> {
                accessLabel.element = "ONLY AVAILABLE"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.toString(userDatesFormat))
                    userAccess.add("through")
                    userAccess.add(desiredEventSpan.second.toString(userDatesFormat))

                }

                arrivalAccess.add(desiredPresenationSpan.first.toString(arrivalDatesFormat))
                arrivalAccess.add("through")
                arrivalAccess.add(desiredEventSpan.second.toString(arrivalDatesFormat))
            }

            // Codes 22 to 26 show a time range from 3 hours, 2 hours, 1 hour, 30 minutes or 5
            // minutes before the start up to the presentation end.
            22 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(10800000L))

            23 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(7200000L))

            24 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(3600000L))

            25 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(1800000L))

            26 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(300000L))

            // Presentation date, then "until" its end time.
            27 -> {
                accessLabel.element = "ONLY AVAILABLE ON"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.first.toString(userDatesFormat))
                    userAccess.add("until " + desiredPresenationSpan.second.toString(userTimesFormat))
                }

                arrivalAccess.add(desiredPresenationSpan.first.toString(arrivalDatesFormat))
                arrivalAccess.add("until " + desiredPresenationSpan.second.toString(arrivalTimesFormat))
            }

            // 900000 ms is 15 minutes. Codes 28 to 30 apply that offset with the three range
            // styles.
            28 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(900000L))

            29 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(900000L))

            30 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(900000L))

            // Codes 31 to 36 show a single start moment 5, 15, 30, 60, 120 or 180 minutes before
            // the presentation.
            31 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(300000L))

            32 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(900000L))

            33 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(1800000L))

            34 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(3600000L))

            35 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(7200000L))

            36 -> addAvailableStarting(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(10800000L))

            // Presentation end date and time.
            37 -> {
                accessLabel.element = "AVAILABLE STARTING"
                if (!singleZone) {
                    userAccess.add(desiredPresenationSpan.second.toString(userDatesFormat) + " at " + desiredPresenationSpan.second.toString(userTimesFormat))
                }
                arrivalAccess.add(desiredPresenationSpan.second.toString(arrivalDatesFormat) + " at " + desiredPresenationSpan.second.toString(arrivalTimesFormat))
            }

            // Codes 38 to 40 apply a zero offset with the three range styles.
            38 -> addStartingAt(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(0L))

            39 -> addThroughRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, desiredEventSpan, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(0L))

            40 -> addAvailableOnRange(accessLabel, singleZone, userAccess, desiredPresenationSpan, userDatesFormat, userTimesFormat, arrivalAccess, arrivalDatesFormat, arrivalTimesFormat, Duration(0L))

            else -> {
                return Pair("","")
            }
        }

        // Lines within each zone are joined with newlines. Empty text means singleZone skipped the
        // user lines.
        val text = userAccess.joinToString("\n")
        // Event lines alone are used when the user lines are empty or identical. Example: a device
        // zone with a different id but the same offset at these moments is not singleZone, yet its
        // lines match, so only event time is shown.
        if (text == "" || text == arrivalAccess.joinToString("\n")) {
            accessText.addAll(arrivalAccess)
        } else {
            // Otherwise both blocks appear, user time first, with one empty line before the event
            // heading.
            accessText.add("YOUR TIME")
            accessText.addAll(userAccess)
            accessText.add("")
            accessText.add("EVENT TIME")
            accessText.addAll(arrivalAccess)
        }

        // The label is empty only for the codes that returned early, because every other branch
        // sets it.
        return Pair(accessLabel.element, accessText.joinToString("\n"))
    }

    /**
     * The data parameter is the item to bookmark and shadows the data field, so the field is
     * reached through this.data. Kind 4 needs source to be a PosterRepository, this.data an
     * AccountDetails and extra a FeedSyncSender.
     */
    override fun create(data: Any?) : BookmarkActions {
        return when (kind) {
            4 -> {// poster
                PosterBookmarkActions(data as PosterData, source as PosterRepository, this.data as AccountDetails, extra as FeedSyncSender)
            }
            else -> {
                // For kinds other than 4, source and data must hold a PresentationLoader and an
                // AccessChecker, as the presentation constructor leaves them.
                newPresentationItem(data as Presentation)
            }
        }
    }

    /**
     * Whether the current time lies within the access window of the menu button's activity rule.
     */
    fun isNowWithinWindow(): Boolean {
        // Any exception, including a ClassCastException from a slot of the wrong type, is logged
        // and reported as false.
        try {
            // Current instant in UTC. The spans are also UTC, and DateTime comparison uses the
            // instant, so the zone matters only for the start-of-day bounds.
            var mediaStartTime = DateTime.now(DateTimeZone.UTC)
            val event = conferenceSpan((source as Conference).app)
            val week = presentationSpan((data as Presentation))

            // Every bound is inclusive at both ends. The codes match buildTimeLabels, and any
            // unlisted code, including 1, is outside the window.
            when ((extra as SecondaryMenuButton).activity) {
                // Code 0 has no restriction.
                0 -> {
                    return true
                }
                // Within the event span.
                2 -> {
                    if (mediaStartTime >= event.first && mediaStartTime <= event.second) { return true }
                    return false
                }

                // Example: a 14:00 to 15:00 UTC session is open from 13:55 to 15:05 UTC.
                3 -> {
                    if (mediaStartTime >= week.first.minusMinutes(5) && mediaStartTime <= week.second.plusMinutes(5)) { return true }
                    return false
                }

                4 -> {
                    if (mediaStartTime >= event.first ) { return true }
                    return false
                }

                5 -> {
                    if (mediaStartTime<= event.second) { return true }
                    return false
                }
                // From 5 minutes before the start until the UTC midnight that ends the start day.
                6 -> {
                    if (mediaStartTime >= (week.first.minusMinutes(5)) && mediaStartTime <= nextDayStart(week.first)) { return true }
                    return false
                }
                7 -> {
                    if (mediaStartTime >= week.first.minusMinutes(5) && mediaStartTime <= event.second) { return true }
                    return false
                }
                8 -> {
                    if (mediaStartTime >= week.first ) { return true }
                    return false
                }

                // Codes 9, 12, 13 and 14 open 3 hours, 2 hours, 1 hour or 30 minutes before the
                // start and close at the next UTC midnight.
                9 -> {
                    return if ((mediaStartTime >= week.first.minusHours(3)) && (mediaStartTime <= nextDayStart(week.first))) {
                        true
                    } else false
                }

                // The whole UTC day of the presentation start, from its midnight to the next
                // midnight.
                10 -> {
                    if (mediaStartTime >= week.first.withTimeAtStartOfDay() && (mediaStartTime <= nextDayStart(week.first))) {
                        return true
                    }
                    return false
                }
                11 -> {
                    if (mediaStartTime >= week.first.withTimeAtStartOfDay()) {
                        return true
                    }
                    return false
                }

                12 -> {
                    return if ((mediaStartTime >= week.first.minusHours(2)) && (mediaStartTime <= nextDayStart(week.first))) {
                        true
                    } else false

                }

                13 -> {
                    return if ((mediaStartTime >= week.first.minusHours(1)) && (mediaStartTime <= nextDayStart(week.first))) {
                        true
                    } else false
                }
                14 -> {
                    return if ((mediaStartTime >= week.first.minusMinutes(30)) && (mediaStartTime <= nextDayStart(week.first))) {
                        true
                    } else false
                }
                // From the presentation end until the midnight after the start day.
                15 -> {
                    if ((mediaStartTime >= week.second) && (mediaStartTime <= nextDayStart( week.first))) {
                        return true
                    }
                    return false
                }

                // Codes 16 to 19 open 3 hours, 2 hours, 1 hour or 30 minutes before the start and
                // stay open until the event end.
                16 -> {
                    if (mediaStartTime >= (week.first.minusHours(3)) && mediaStartTime <= event.second) { return true }
                    return false
                }

                17 -> {
                    if (mediaStartTime >= (week.first.minusHours(2)) && mediaStartTime <= event.second) { return true }
                    return false
                }

                18 -> {
                    if (mediaStartTime >= (week.first.minusHours(1)) && mediaStartTime <= event.second) { return true }
                    return false
                }

                19 -> {
                    if (mediaStartTime >= (week.first.minusMinutes(30)) && mediaStartTime <= event.second) { return true }
                    return false
                }

                // From the presentation end to the event end.
                20 -> {
                    if (mediaStartTime >= (week.second) && mediaStartTime <= event.second ) { return true }
                    return false
                }

                21 -> {
                    if (mediaStartTime >= (week.first.withTimeAtStartOfDay()) && mediaStartTime <= event.second) { return true }
                    return false
                }

                // Codes 22 to 26 open 3 hours, 2 hours, 1 hour, 30 minutes or 5 minutes before the
                // start and close at the presentation end.
                22 -> {
                    if (mediaStartTime >= week.first.minusHours(3) && mediaStartTime <= week.second ) { return true }
                    return false
                }
                23 -> {
                    if (mediaStartTime >= week.first.minusHours(2) && mediaStartTime <= week.second ) { return true }
                    return false
                }
                24 -> {
                    if (mediaStartTime >= week.first.minusHours(1) && mediaStartTime <= week.second ) { return true }
                    return false
                }
                25 -> {
                    if (mediaStartTime >= week.first.minusMinutes(30) && mediaStartTime <=week.second ) { return true }
                    return false
                }

                26 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(5) && mediaStartTime <= week.second )) {
                        return true
                    }
                    return false
                }

                // Opens 5 minutes before UTC midnight of the start day and closes at the
                // presentation end.
                27 -> {
                    if ((mediaStartTime >= week.first.withTimeAtStartOfDay().minusMinutes(5) && mediaStartTime <= week.second )) {
                        return true
                    }
                    return false
                }


                // Closes at the midnight after the presentation end day, whereas codes 6 and 9 to
                // 14 close after the start day.
                28 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(15) && mediaStartTime <= nextDayStart(week.second) )) { return true }
                    return false
                }

                29 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(15) && mediaStartTime <= event.second )) { return true }
                    return false
                }

                30 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(15) && mediaStartTime <= week.second )) { return true }
                    return false
                }

                // Codes 31 to 37 have only a lower bound, so once open they stay open.
                31 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(5)) ) { return true }
                    return false
                }

                32 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(15)) ) { return true }
                    return false
                }

                33 -> {
                    if ((mediaStartTime >= week.first.minusMinutes(30)) ) { return true }
                    return false
                }

                34 -> {
                    if ((mediaStartTime >= week.first.minusHours(1)) ) { return true }
                    return false
                }

                35 -> {
                    if ((mediaStartTime >= week.first.minusHours(2)) ) { return true }
                    return false
                }

                36 -> {
                    if ((mediaStartTime >= week.first.minusHours(3)) ) { return true }
                    return false
                }

                // Opens at the presentation end.
                37 -> {
                    if ((mediaStartTime >= week.second) ) { return true }
                    return false
                }


                // Codes 38 to 40 open at the presentation end or start, with no offset.
                38 -> {
                    if ((mediaStartTime >= week.second) && mediaStartTime <= nextDayStart(week.first)) { return true }
                    return false
                }
                39 -> {
                    if ((mediaStartTime >= week.second) && mediaStartTime <= event.second) { return true }
                    return false
                }
                40 -> {
                    if ((mediaStartTime >= week.first) && mediaStartTime <= week.second) { return true }
                    return false
                }
                else -> return false
            }
        } catch (e: Exception) {
            // A malformed button or slot is treated as outside the window, so failures close
            // access rather than open it.
            Logger.logThrowable(e)
            return false
        }
    }

    /**
     * A null view throws a NullPointerException at the !! operator.
     */
    override fun loadImage(bannerImageView: ImageView?) {
        // Only landscape selects the landscape URI. Portrait and any other orientation value use
        // the portrait URI.
        if (bannerImageView!!.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (source as ImageLoaderManager).displayImageWithOptions(bannerImageView, (data as Banner).landscapeBannerUri,  (extra as ImageConfig))
        } else {
            (source as ImageLoaderManager).displayImageWithOptions(bannerImageView, (data as Banner).portraitBannerUri,  (extra as ImageConfig))
        }
    }

    /**
     * Returns the start of the day after the given time.
     */
    private fun nextDayStart(p: DateTime): DateTime {
        p.withTimeAtStartOfDay()
        // Truncates in the zone of p, which is UTC for the spans built here. Example: 22:30 UTC
        // becomes 00:00 UTC at the start of the next day.
        return p.plusDays(1).withTimeAtStartOfDay()
    }


    /**
     * Needs source to be a SyncDataDao, data an AppUser and extra an AccountDetails, all set
     * through the general constructor. The row is inserted before startSync is called.
     */
    fun syncAppUser() {
        val sd = SyncData()
        sd.dataId = (data as AppUser).accountID
        sd.dataType = "AppUser"

        val dataList = ArrayList<Any?>()
        dataList.add((data as AppUser).appEventID)
        dataList.add((extra as AccountDetails).accountID)
        dataList.add((extra as AccountDetails).accountKey)
        dataList.add((data as AppUser).accountID)
        // Current time in whole seconds as a string. Dividing by 1000 drops the milliseconds.
        dataList.add("" + System.currentTimeMillis() / 1000L)
        dataList.add((data as AppUser).bookmarked)

        // Fields are joined in the order they were added, separated by "@@@".
        sd.postData = TextUtils.join("@@@", dataList)
        (source as SyncDataDao).insertSyncData(sd)
        // Starts a sync with the application instance and the new row. The two null arguments are
        // passed as they are.
        Navigation.startSync(EventScribeApplication.getInstance(), sd, null, null)
    }



    /**
     * Sends a GET request to the stored URL with the stored query parameters and headers,
     * returning the response code and the response body.
     */
    @Throws(IOException::class)
    fun fetchResponse(): androidx.core.util.Pair<Int, String?> {
        var result: String? = null
        var inputStream: InputStream? = null
        var responseCode = 0
        var urlConnection: HttpsURLConnection? = null

        try {
            // The query string comes from data and the headers from extra, both set by the fetch
            // constructor and putParam.
            val requestURL = appendQuery(source as String, data as Map<String, String>)
            Logger.logInfo("GET Request URL: %s", requestURL)
            val url = URL(requestURL)
            // The cast requires an https URL. An http URL yields a connection of another type, and
            // the cast throws ClassCastException.
            urlConnection = url.openConnection() as HttpsURLConnection
            // 10-second limits apply both to connecting and to each read.
            urlConnection.readTimeout = 10000
            urlConnection.connectTimeout = 10000
            urlConnection.requestMethod = "GET"
            // Each entry added by putParam becomes a request header.
            for (param in (extra as Map<String,String>).entries) {
                urlConnection.addRequestProperty(param.key, param.value)
            }
            urlConnection.connect()
            responseCode = urlConnection.responseCode
            // For error status codes, HttpURLConnection throws an IOException here. The exception
            // leaves the method after the finally block runs, so the caller gets neither the code
            // nor a body.
            inputStream = urlConnection.inputStream
            if (inputStream != null) {
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                var length = 0
                // Reads 8192 characters at a time until end of stream, decoding as UTF-8 whatever
                // charset the response declares.
                while ((reader.read(buffer).also { length = it }) != -1) {
                    builder.append(buffer, 0, length)
                }
                result = builder.toString()
            }
        } finally {
            // Runs on both success and failure, so the stream and connection are always released.
            inputStream?.close()
            urlConnection?.disconnect()
        }

        // result stays null only when there was no input stream.
        return androidx.core.util.Pair(responseCode, result)
    }


    /**
     * Append GET parameters to a URL and return the result.
     * @param url : The base URL to add parameters to
     * @param params : GET parameters represented as key -> value
     * @return The url with parameters appended to it as a query string.
     */
    private fun appendQuery(url: String, params: Map<String, String?>): String {
        val paramString = StringBuilder()
        val it = params.entries.iterator()
        // The first pair is written without a leading "&", and later pairs get one. Keys are added
        // without encoding.
        if (it.hasNext()) {
            var entry = it.next()
            paramString.append(entry.key)
            paramString.append("=")
            // Values are form-encoded in UTF-8, and null values become empty. Example: a→"b c" and
            // d→null give "a=b+c&d=".
            paramString.append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            while (it.hasNext()) {
                entry = it.next()
                paramString.append("&")
                paramString.append(entry.key)
                paramString.append("=")
                paramString.append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            }
        }
        val paramStringString = paramString.toString()

        // With no pairs, the URL is returned unchanged.
        return if (paramStringString.isEmpty()) {
            url
        } else if (url.contains("?")) {
            // If the URL already has a query, the pairs are appended after "&", unless the URL
            // already ends with one. Example: base "/api?x=1" with a→"b" gives "/api?x=1&a=b",
            // while base "/api" gives "/api?a=b".
            url + if (url.endsWith("&")) paramStringString else "&$paramStringString"
        } else {
            "$url?$paramStringString"
        }
    }


    /**
     * Needs source to be a BitmapPool, data a Bitmap transcoder and extra a GifDrawable
     * transcoder, all set through the general constructor.
     */
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<Any>? {
        val drawable = resource.get() as Drawable
        // Bitmap drawables are rewrapped as a pooled BitmapResource. The !! operator throws if
        // obtain returns null, which it does for a null bitmap.
        return if (drawable is BitmapDrawable) {
            (data as ResourceTranscoder<Bitmap, Any>).transcode(BitmapResource.obtain(drawable.bitmap, source as BitmapPool)!!, options)
        } else if (drawable is GifDrawable) {
            (extra as ResourceTranscoder<GifDrawable, Any>).transcode(resource as Resource<GifDrawable>, options)
        } else {
            // Any other drawable type produces null.
            null
        }
    }

    /**
     * Helpers for buildTimeLabels. Each one sets the label and adds lines to both zone lists,
     * skipping the user list when singleZone is true.
     */
    companion object  {


        /**
         * Sets the label "AVAILABLE STARTING", with one line per zone giving the date "at" the
         * time of the start minus after. Example: after of 30 minutes and a 2:00 PM start give a
         * line ending "at 1:30 PM".
         */
        private fun addAvailableStarting(accessLabel: Ref.ObjectRef<String>, singleZone: Boolean, userAccess: ArrayList<String>, desiredPresenationSpan: Pair<DateTime, DateTime>, userDatesFormat: DateTimeFormatter, userTimesFormat: DateTimeFormatter, arrivalAccess: ArrayList<String>, arrivalDatesFormat: DateTimeFormatter, arrivalTimesFormat: DateTimeFormatter, after: Duration) {
            accessLabel.element = "AVAILABLE STARTING"
            if (!singleZone) {
                userAccess.add(desiredPresenationSpan.first.minus(after).toString(userDatesFormat) + " at " + desiredPresenationSpan.first.minus(after).toString(userTimesFormat))

            }
            arrivalAccess.add(desiredPresenationSpan.first.minus(after).toString(arrivalDatesFormat) + " at " + desiredPresenationSpan.first.minus(after).toString(arrivalTimesFormat))
        }

        /**
         * Sets the label "ONLY AVAILABLE ON", with the date of the start minus after, then a time
         * range up to the presentation end. Example: after of 1 hour and a 2:00 to 3:00 PM session
         * give "1:00 PM – 3:00 PM".
         */
        private fun addAvailableOnRange(accessLabel: Ref.ObjectRef<String>, singleZone: Boolean, userAccess: ArrayList<String>, desiredPresenationSpan: Pair<DateTime, DateTime>, userDatesFormat: DateTimeFormatter, userTimesFormat: DateTimeFormatter, arrivalAccess: ArrayList<String>, arrivalDatesFormat: DateTimeFormatter, arrivalTimesFormat: DateTimeFormatter, after: Duration) {
            accessLabel.element = "ONLY AVAILABLE ON"
            if (!singleZone) {
                userAccess.add(desiredPresenationSpan.first.minus(after).toString(userDatesFormat))
                userAccess.add(desiredPresenationSpan.first.minus(after).toString(userTimesFormat) + " \u2013 " + desiredPresenationSpan.second.toString(userTimesFormat))
            }
            arrivalAccess.add(desiredPresenationSpan.first.minus(after).toString(arrivalDatesFormat))
            arrivalAccess.add(desiredPresenationSpan.first.minus(after).toString(arrivalTimesFormat) + " \u2013 " + desiredPresenationSpan.second.toString(arrivalTimesFormat))
        }

        /**
         * Sets the label "ONLY AVAILABLE ON", with the date of the start minus after and a
         * "starting at" time. With a negative after, as codes 15 and 20 pass, the moment shown
         * moves past the start.
         */
        private fun addStartingAt(accessLabel: Ref.ObjectRef<String>, singleZone: Boolean, userAccess: ArrayList<String>, desiredPresenationSpan: Pair<DateTime, DateTime>, userDatesFormat: DateTimeFormatter, userTimesFormat: DateTimeFormatter, arrivalAccess: ArrayList<String>, arrivalDatesFormat: DateTimeFormatter, arrivalTimesFormat: DateTimeFormatter, after: Duration) {
            accessLabel.element = "ONLY AVAILABLE ON"
            if (!singleZone) {
                userAccess.add(desiredPresenationSpan.first.minus(after).toString(userDatesFormat))
                userAccess.add("starting at " + desiredPresenationSpan.first.minus(after).toString(userTimesFormat))
            }
            arrivalAccess.add(desiredPresenationSpan.first.minus(after).toString(arrivalDatesFormat))
            arrivalAccess.add("starting at " + desiredPresenationSpan.first.minus(after).toString(arrivalTimesFormat))
        }

        /**
         * Sets the label "AVAILABLE STARTING", with the date "at" the time of the start minus
         * after, then "through" and the date of the event end taken at its start of day.
         */
        private fun addThroughRange(accessLabel: Ref.ObjectRef<String>, singleZone: Boolean, userAccess: ArrayList<String>, desiredPresenationSpan: Pair<DateTime, DateTime>, userDatesFormat: DateTimeFormatter, userTimesFormat: DateTimeFormatter, desiredEventSpan: Pair<DateTime, DateTime>, arrivalAccess: ArrayList<String>, arrivalDatesFormat: DateTimeFormatter, arrivalTimesFormat: DateTimeFormatter, after: Duration) {
            accessLabel.element = "AVAILABLE STARTING"
            if (!singleZone) {
                userAccess.add(desiredPresenationSpan.first.minus(after).toString(userDatesFormat) + " at " + desiredPresenationSpan.first.minus(after).toString(userTimesFormat))
                userAccess.add("through")
                userAccess.add(desiredEventSpan.second.withTimeAtStartOfDay().toString(userDatesFormat))
            }
            arrivalAccess.add(desiredPresenationSpan.first.minus(after).toString(arrivalDatesFormat) + " at " + desiredPresenationSpan.first.minus(after).toString(arrivalTimesFormat))
            arrivalAccess.add("through")
            arrivalAccess.add(desiredEventSpan.second.withTimeAtStartOfDay().toString(arrivalDatesFormat))
        }

        /**
         * Returns the start and end of the event.
         * Reads 'startUnixTimeStamp' and 'endUnixTimeStamp' (seconds) from the AppInfo object.
         * Both are the current time if they could not be read.
         */
        private fun conferenceSpan(i:AppInfo): Pair<DateTime, DateTime> {

            try {
                 // Seconds are multiplied by 1000 to get milliseconds and read as UTC instants.
                 // Example: 3600 seconds becomes 3,600,000 ms, one hour after the Unix epoch.
                 return  Pair({
                    DateTime(i.startUnixTimeStamp.toLong() * 1000, DateTimeZone.UTC)
                }.invoke(), {
                    DateTime(i.endUnixTimeStamp.toLong() * 1000, DateTimeZone.UTC)
                }.invoke())
            } catch (ex: Exception) {
                // On any failure both ends are the same current instant in the default zone, so a
                // window bounded only by this span shrinks to a single moment.
                Logger.logThrowable(ex)
                return  Pair(DateTime(),DateTime())
            }
        }


        /**
         * Returns the start and end of the presentation.
         * Reads 'startUnix' and 'endUnix' (seconds) from the Presentation object.
         * Both are the current time if they could not be read.
         */
        private fun presentationSpan(p: Presentation): Pair<DateTime, DateTime> {

            try {
                // Uses the same conversion as conferenceSpan: seconds times 1000, read as UTC.
                return  Pair({
                    DateTime(p.startUnix.toLong() * 1000, DateTimeZone.UTC)
                }.invoke(), {
                    DateTime(p.endUnix.toLong() * 1000, DateTimeZone.UTC)
                }.invoke())
            } catch (ex: java.lang.Exception) {
                Logger.logThrowable(ex)
                // The fallback gives a zero-length span at the current time.
                return  Pair(DateTime(),DateTime())
            }
        }
    }

    /**
     * Wraps the presentation with the loader held in source and the checker held in data.
     */
    fun newPresentationItem(p: Presentation): TeamMemberSessions {


        val pir = TeamMemberSessions(p, (source as PresentationLoader), (data as AccessChecker), 0)

        return pir
    }

    /**
     * Adds or replaces a request header for the fetch layout. It must be called before
     * fetchResponse to take effect, and it fails unless extra holds a mutable map.
     */
    fun putParam(key: String, value: String) {
        (extra as MutableMap<String,String>).put(key,value)
    }

}
