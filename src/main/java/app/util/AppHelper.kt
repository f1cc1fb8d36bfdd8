/*
 * Groups app-wide helpers into one Kotlin object whose @JvmStatic members Java callers can reach:
 * share and email intents, access-level checks, colour and string tests, file-name parsing,
 * calendar writes through CalendarContract, and drawing of markup strokes and highlights. Every
 * preference helper goes through getUserPrefs, one private SharedPreferences file, and
 * getStringPref returns "-1" for a missing key, which hasPref and the onboarding checks rely on.
 * Photo capture runs from handlePhotoResult, which may set pendingImageUri, into savePhotoAndSync,
 * which merges a banner through mergeBannerImage, stores the record, queues a sync and returns the
 * event's photos. The fields strokeWidth, pendingImageUri and defaultAlbumName are plain shared
 * state with no locking, so their values carry over between calls. Many helpers read resources or
 * system services through the application singleton rather than through a passed context.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.CalendarContract
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Telephony
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl

import com.nostra13.universalimageloader.core.ImageLoader

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity
import com.velnevio.mydefaultpname.ContentDetailsActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideQualityActivity
import com.velnevio.mydefaultpname.WifiRequiredActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountPrefs
import com.velnevio.mydefaultpname.account.BasicProfileActivity
import com.velnevio.mydefaultpname.account.BoostRoleChecker
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.coords.CoordsData
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.home.HomeActivity
import com.velnevio.mydefaultpname.network.NetworkHelper
import com.velnevio.mydefaultpname.photos.PhotoData
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.reporting.ReportingClient
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.tutorial.TutorialActivity
import app.navigation.AppSession
import app.navigation.Navigation
import app.session.DatabaseHelper
import app.session.SessionState
import app.photos.PhotoDao
import com.canhub.cropper.CropImage
import image.display.AddContactTask
import image.display.ImageCacheHelper
import image.display.ImageConfigBuilder
import app.access.AccessChecker
import app.callbacks.ContactCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.sql.SQLException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 * Besides stateless helpers, the object keeps mutable fields that outlive each call. strokeWidth
 * in particular is rewritten by every createStrokePaint call, so drawHighlights draws with
 * whatever width the most recent caller of createStrokePaint set, starting from 3.
 */
object AppHelper {

    /** Stroke width for drawn markup (pen/marker). */
    private var strokeWidth: Int = 3

    /** Album name passed to the feed screen after a photo is saved in [handlePhotoResult]. */
    @JvmField
    var defaultAlbumName: String = "General"

    /** Image URI that [savePhotoAndSync] saves. */
    @JvmField
    var pendingImageUri: Uri? = null

    /**
     * Puts the body in twice: EXTRA_TEXT holds the HTML rendered to a Spanned, and EXTRA_HTML_TEXT
     * holds the raw markup, so receivers that ignore HTML still get readable text. Unlike
     * sendEmail, this method catches no exception from startActivity.
     */
    @JvmStatic
    fun sendHtmlEmail(context: Context, addresses: Array<String?>?,
                      subject: String?, htmlBody: String?, file: File?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (htmlBody != null) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlBody))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlBody)
        }
        if (addresses != null) intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.type = "text/html"
        // No attachment is added when the file is null or its path equals this literal cache
        // directory. Otherwise getShareUri copies the file into the cache images folder, and the
        // content Uri is sent with read permission granted.
        if (file != null && file.toString() != "/data/user/0/com.velnevio.eventscribe/cache") {
            val photoURI = getShareUri(context, file)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        }
        val chooser = Intent.createChooser(intent, context.getString(R.string.email))
        context.startActivity(chooser)
    }

    @JvmStatic
    fun sendEmail(context: Context, addresses: Array<String?>?,
                  subject: String?, htmlBody: String?, file: File?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "vnd.android.cursor.dir/email"
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (htmlBody != null) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlBody))
            intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlBody)
        }
        if (addresses != null) intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        // Here a file is attached only if it is also readable. The MIME type is the email
        // directory type set above, not text/html.
        if (file != null && file.toString() != "/data/user/0/com.velnevio.eventscribe/cache" && file.canRead()) {
            val photoURI = getShareUri(context, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        }
        // If no app takes the chooser, the user gets a popup with the no-email-app message. Any
        // other failure shows its message in an alert. Both fallbacks cast context to
        // BaseActivity, so this method expects an activity context.
        try {
            context.startActivity(Intent.createChooser(intent, "Send email..."))
        } catch (e: ActivityNotFoundException) {
            val activity = context as BaseActivity
            val title = context.getString(R.string.mail)
            val message = context.getString(R.string.no_email_app_installed_msg)
            activity.startActivity(PopupActivity.createIntent(activity, title, message))
        } catch (e: Exception) {
            (context as BaseActivity).showAlert(null, e.message)
        }
    }

    /**
     * EXTRA_EMAIL is set even when addresses is null, and no chooser title is given. The body
     * still goes through Html.fromHtml, so any tags in plain text are interpreted rather than
     * shown.
     */
    @JvmStatic
    fun sendTextEmail(context: Context, subject: String?, body: String?, addresses: Array<String?>?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body))
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Sends the file as image/png. getShareUri copies it into the shared cache folder first, so
     * callers must pass a readable file.
     */
    @JvmStatic
    fun shareImageBySms(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("sms:")
        intent.type = "image/png"
        val photoURI = getShareUri(context, file)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        // When the system reports a default SMS app, the intent is pinned to that package. With no
        // default, any handler that accepts the intent can take it.
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage)
        }
        context.startActivity(intent)
    }

    /**
     * Builds a cancelable dialog with a single OK button handled by CancelClickListener. Back also
     * dismisses it because setCancelable is true.
     */
    @JvmStatic
    fun showAlertDialog(context: Context, title: String, message: String) {
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setCancelable(true)
        dialog.setPositiveButton("OK", CancelClickListener())
        dialog.create().show()
    }

    @JvmStatic
    fun isArsSearchTerm(term: String?, boostRoleChecker: BoostRoleChecker): Boolean {
        // The length check runs before trimming, so "  ab" passes it and is then compared as "ab".
        // A null term or one under three characters never matches.
        if (term == null || term.length < 3) return false
        if (!boostRoleChecker.isBoostAppUser()) return false
        // The term is trimmed and lowercased with the default locale, then must equal one entry of
        // the search_uses_ars array exactly. Array entries with upper-case letters can therefore
        // never match.
        val matchTerms = listOf(*EventScribeApplication.getInstance().resources.getStringArray(R.array.search_uses_ars))
        return matchTerms.contains(term.trim { it <= ' ' }.lowercase(Locale.getDefault()))
    }

    /**
     * Opens PopupActivity with the given title and message. The message may carry spans because it
     * is a CharSequence.
     */
    @JvmStatic
    fun showPopup(context: Context, title: String?, message: CharSequence) {
        val i = PopupActivity.createIntent(context, title, message)
        context.startActivity(i)
    }

    @JvmStatic
    fun drawHighlights(canvas: Canvas, coordinateList: List<CoordsData>, maxSize: Int) {
        // One translucent yellow fill paint, alpha 60 of 255, is shared by every highlight
        // rectangle. Its stroke width has no effect on filled shapes.
        val yellowPaint = Paint()
        yellowPaint.setARGB(60, 255, 255, 0)
        yellowPaint.style = Paint.Style.FILL
        yellowPaint.strokeWidth = (maxSize * 2).toFloat()

        for (i in coordinateList) {
            val color = i.color
            // Each entry gets its own paint, whose width is strokeWidth times maxSize.
            // createStrokePaint writes strokeWidth back with the same value, and its
            // Color.parseColor throws on an unreadable colour string.
            val drawPaint = createStrokePaint(maxSize, strokeWidth, color)
            var downX = 0f
            var downY = 0f
            var upX = 0f
            var upY = 0f
            val quality = i.quality
            // Points are used as stored when the entry's quality equals maxSize. They are halved
            // when recorded at HIGH_QUALITY but drawn at NORMAL_QUALITY, and doubled for every
            // other mismatch. For example, downx 200 at high quality drawn at normal becomes 100.
            if (maxSize == quality) {
                downX = i.downx
                downY = i.downy
                upX = i.upx
                upY = i.upy
            } else if (quality == CoordsData.HIGH_QUALITY && maxSize == CoordsData.NORMAL_QUALITY) {
                downX = i.downx / 2
                downY = i.downy / 2
                upX = i.upx / 2
                upY = i.upy / 2
            } else {
                downX = i.downx * 2
                downY = i.downy * 2
                upX = i.upx * 2
                upY = i.upy * 2
            }
            // A highlight becomes a rounded rectangle spanning the down and up points, with
            // 15-pixel corner radii. Any other entry becomes a straight line, and drawLine uses
            // the paint's stroke width whatever its style.
            if (i.isHighlight) {
                val rectangle = RectF(downX, downY, upX, upY)
                canvas.drawRoundRect(rectangle, 15f, 15f, yellowPaint)
            } else {
                canvas.drawLine(downX, downY, upX, upY, drawPaint)
            }
        }
    }

    @JvmStatic
    fun handlePhotoResult(context: Context, dialogAction: Int, config: Conference, data: Intent?) {
        // Only dialogAction values 2 and 6 do anything; any other value returns without effect. A
        // null photo list from savePhotoAndSync means no screen opens.
        if (dialogAction == 2) {
            val photos = savePhotoAndSync(context, config)
            if (photos != null) {
                // The details screen opens on the photo at the last index of the returned list,
                // and the whole list is passed along as an extra.
                val selectedIndex = photos.size - 1
                val i = Intent(context, PhotoDetailsActivity::class.java)
                i.putExtra("position", selectedIndex)
                i.putExtra("photos", photos)
                context.startActivity(i)
            }
        } else if (dialogAction == 6) {
            // For value 6, the cropped image's Uri from the result intent replaces pendingImageUri
            // before saving. The feed screen then gets defaultAlbumName and the filename of the
            // photo at the last index.
            pendingImageUri = CropImage.getActivityResult(data).uri
            val photos = savePhotoAndSync(context, config)
            if (photos != null) {
                context.startActivity(
                    FeedNewFeedActivity.newIntent(context, defaultAlbumName, photos[photos.size - 1].filename, false)
                )
            }
        }
    }

    /**
     * Uses LENGTH_LONG; a null message shows an empty toast.
     */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Stacks a cached banner above the picture at paramUri, scaled to the picture's width. The
     * result is written as a JPEG into filesDir under the source's lowercased file name, and the
     * method returns that file's Uri string.
     */
    @JvmStatic
    fun mergeBannerImage(paramContext: Context, paramUri: Uri, paramAppInfo: AppInfo): String {
        val builder = ImageConfigBuilder()
        builder.reset()
        val config = builder.build()

        val url = paramUri.toString()
        // The image is loaded synchronously, so the caller blocks until it is decoded.
        val bitmap: Bitmap = ImageLoader.getInstance().loadImageSync(url, config.options)

        val cachedBitmap: File?
        if (bitmap.height > bitmap.width) {
            cachedBitmap = ImageCacheHelper.getValidCachedFile(paramAppInfo.landBanner)
        } else {
            cachedBitmap = ImageCacheHelper.getValidCachedFile(paramAppInfo.portBanner)
        }

        if (cachedBitmap == null) {
            return paramUri.toString()
        }
        val bitmapSecond = BitmapFactory.decodeFile(cachedBitmap.absolutePath)

        // The scale factor is picture width divided by banner width. For example, a 1080-wide
        // picture and a 540x100 banner give 2.0, so the banner becomes 1080x200 and the output is
        // 1080 wide and 200 plus the picture height tall.
        val newHeight: Float = bitmap.width.toFloat() / bitmapSecond.width.toFloat()

        val firstWidth = bitmap.width
        val firstHeight = (bitmapSecond.height.toFloat() * newHeight).toInt()

        val secondWidth = bitmapSecond.width
        val secondHeight = bitmapSecond.height
        val matrix = Matrix()
        matrix.postScale(firstWidth.toFloat() / secondWidth.toFloat(), firstHeight.toFloat() / secondHeight.toFloat())
        val newSecondBitmap = Bitmap.createBitmap(bitmapSecond, 0, 0, bitmapSecond.width, bitmapSecond.height, matrix, false)

        val nWidth = newSecondBitmap.width
        val nHeight = newSecondBitmap.height + bitmap.height

        val result = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(newSecondBitmap, 0f, 0f, null)
        canvas.drawBitmap(bitmap, 0f, newSecondBitmap.height.toFloat(), null)

        var currentURL = paramUri.toString()
        if (currentURL.startsWith("file:/")) {
            currentURL = currentURL.substring(5)
        }

        currentURL = getFileNameFromPath(currentURL)

        val file = File(paramContext.filesDir.toString() + File.separator + currentURL)
        try {
            file.createNewFile()
            val bos = ByteArrayOutputStream()
            // The merged bitmap is encoded at JPEG quality 100 in memory and then written out. Any
            // failure is only printed, and the method falls through to the return check.
            result.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bitmapdata = bos.toByteArray()

            val fos = FileOutputStream(file)
            fos.write(bitmapdata)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (file.exists() || file.length() != 0L) {
            Uri.fromFile(file).toString()
        } else {
            paramUri.toString()
        }
    }

    /**
     * Scales the bitmap down to [maxDimension] on its longer side and JPEG-encodes it.
     */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxBytes: Int, maxDimension: Int): ByteArray {
        var source = bitmap
        // Only a bitmap wider or taller than maxDimension is scaled, and it keeps its aspect
        // ratio. For example, 4000x3000 with maxDimension 1000 gives ratio 1.333 and becomes
        // 1000x750, while 3000x4000 becomes 750x1000.
        if (source.width > maxDimension || source.height > maxDimension) {
            val ratio = source.width.toFloat() / source.height
            val width: Int
            val height: Int
            if (ratio > 1.0f) {
                width = maxDimension
                height = (maxDimension / ratio).toInt()
            } else {
                width = (maxDimension * ratio).toInt()
                height = maxDimension
            }
            source = Bitmap.createScaledBitmap(source, width, height, true)
        }
        val stream = ByteArrayOutputStream()
        // JPEG quality starts at 80 and is lowered while the result exceeds maxBytes.
        var quality = 80
        source.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        var bytes = stream.toByteArray()
        // Each retry re-encodes the same scaled bitmap 10 points lower: 70, 60 and on down to 0.
        // If even quality 0 is larger than maxBytes, those bytes are returned anyway, so maxBytes
        // is a target, not a guarantee.
        while (bytes.size > maxBytes && quality > 0) {
            quality = Math.max(0, quality - 10)
            val retry = ByteArrayOutputStream()
            source.compress(Bitmap.CompressFormat.JPEG, quality, retry)
            bytes = retry.toByteArray()
        }
        return bytes
    }

    /**
     * Trimming drops every character up to and including the space character, so a string of only
     * control characters also counts as blank.
     */
    @JvmStatic
    fun isBlank(str: CharSequence?): Boolean = str == null || str.toString().trim { it <= ' ' }.length == 0

    /**
     * Counts null, the empty string and the literal "&nbsp;" as having no text. Unlike isBlank, a
     * whitespace-only string counts as text here.
     */
    @JvmStatic
    fun hasText(str: CharSequence?): Boolean = str != null && "" != str.toString() && "&nbsp;" != str

    /**
     * The match is exact, so " " and "00" return false.
     */
    @JvmStatic
    fun isEmptyOrZero(value: String?): Boolean = value == null || "" == value || "0" == value

    /**
     * Case-sensitive exact match: "yes", "true" and "Y" all return false.
     */
    @JvmStatic
    fun isTrueValue(value: String?): Boolean = value != null && ("1" == value || "Yes" == value)

    /**
     * Returns false when either side lacks text, so a change from empty to a value does not count
     * as different. Two texts differing only in case are treated as equal.
     */
    @JvmStatic
    fun isDifferentText(existing: String?, newText: String?): Boolean {
        if (existing == null || !hasText(existing)) return false
        if (newText == null || !hasText(newText)) return false
        return !existing.equals(newText, ignoreCase = true)
    }

    /**
     * Both sides are lowercased with the default locale before the substring test. A text that is
     * null, empty or "&nbsp;" never contains anything.
     */
    @JvmStatic
    fun containsIgnoreCase(text: String?, part: String): Boolean {
        return text != null && hasText(text) &&
                text.lowercase(Locale.getDefault()).contains(part.lowercase(Locale.getDefault()))
    }

    /**
     * Adds the comma separator only when both parts have text. For example, ("Austin", "TX") gives
     * "Austin, TX", (null, "TX") gives "TX", and two empty parts give "".
     */
    @JvmStatic
    fun joinNonEmpty(first: String?, second: String?): String {
        val sb = StringBuilder()
        if (first != null && hasText(first)) sb.append(first)
        if (first != null && hasText(first) && second != null && hasText(second)) sb.append(", ")
        if (second != null && hasText(second)) sb.append(second)
        return sb.toString()
    }

    /**
     * Levels rank Basic below Standard below Premium, and a user level at or above the required
     * one passes. Names must match exactly and case-sensitively, so any other required value, or a
     * null on either side, returns false.
     */
    @JvmStatic
    fun hasAccessLevel(userLevel: String?, required: String?): Boolean {
        if (required == null || userLevel == null) return false
        return when (required) {
            "Basic" -> userLevel == "Basic" || userLevel == "Standard" || userLevel == "Premium"
            "Standard" -> userLevel == "Standard" || userLevel == "Premium"
            "Premium" -> userLevel == "Premium"
            else -> false
        }
    }

    @JvmStatic
    fun matchesAccessLevel(level: String?, filter: String): Boolean {
        // A missing or empty level, or one containing "All", matches every filter.
        if (level == null || !hasText(level) || level.contains("All")) return true
        val basicContainsExpress = level.contains("Express") && filter == "Basic"
        val expressContainsBasic = level.contains("Basic") && filter == "Express"
        // Express and Basic count as the same tier: the level's wording is rewritten toward the
        // filter before the substring test. For example, level "Express,Premium" with filter
        // "Basic" becomes "Basic,Premium" and matches.
        val normalizedLevel = when {
            basicContainsExpress -> level.replace("Express", "Basic")
            expressContainsBasic -> level.replace("Basic", "Express")
            else -> level
        }
        return normalizedLevel.contains(filter)
    }

    /**
     * Linear scan with case-insensitive equality; a null target never matches any item.
     */
    @JvmStatic
    fun containsIgnoreCaseInList(target: String?, list: ArrayList<String>): Boolean {
        for (listItem in list) if (listItem.equals(target, ignoreCase = true)) return true
        return false
    }

    /**
     * Compares every pair exactly, so it costs the product of the two list sizes. Returns true at
     * the first shared item, and false when either list is empty.
     */
    @JvmStatic
    fun containsAnyMatch(firstList: List<String>, secondList: List<String>): Boolean {
        for (item1 in firstList) for (item2 in secondList) if (item1 == item2) return true
        return false
    }

    /**
     * Uses the longer screen side in pixels, whatever the current orientation.
     */
    @JvmStatic
    fun getScreenSizeBucket(): String {
        val metrics = EventScribeApplication.getInstance().resources.displayMetrics

        var height = metrics.heightPixels
        val width = metrics.widthPixels
        if (width >= height) {
            height = width
        }

        // Up to 667 gives "480", up to 2300 gives "812", and anything larger gives "1024". For
        // example, a 1080x2400 display uses 2400 and returns "1024".
        return when {
            height <= 667 -> "480"
            height <= 2300 -> "812"
            else -> "1024"
        }
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val modelLowerCase = model.lowercase(Locale.getDefault())
        var name = ""
        // When the model already starts with the manufacturer name (ignoring case), the model
        // alone is used, so the brand does not appear twice. For example, manufacturer "acme" with
        // model "X1" gives "Acme X1", and model "acme x1" gives "Acme x1".
        if (modelLowerCase.startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            name = capitalize(model)
        } else {
            name = capitalize(manufacturer) + " " + model
        }
        return name
    }

    /**
     * Display metrics follow the current orientation, so taking the larger side gives the same
     * value in portrait and landscape.
     */
    @JvmStatic
    fun getMaxScreenDimension(): Int {
        val displayheight =
            EventScribeApplication.getInstance().resources.displayMetrics.heightPixels
        val displaywidth = EventScribeApplication.getInstance().resources.displayMetrics.widthPixels

        return if (displayheight <= displaywidth) displaywidth else displayheight
    }

    /**
     * Returns the smaller of the current width and height in pixels, the counterpart of
     * getMaxScreenDimension.
     */
    @JvmStatic
    fun getMinScreenDimension(): Int {
        val displayheight =
            EventScribeApplication.getInstance().resources.displayMetrics.heightPixels
        val displaywidth = EventScribeApplication.getInstance().resources.displayMetrics.widthPixels

        return if (displayheight <= displaywidth) displayheight else displaywidth
    }

    /**
     * mutate() gives this view's drawable its own state, so the tint does not spread to other
     * views sharing the same drawable resource. The view must already hold a drawable.
     */
    @JvmStatic
    fun tintImageDrawable(view: ImageView, color: Int) {
        DrawableCompat.setTint(view.drawable.mutate(), color)
    }

    /**
     * The same tint given as a hex colour text (config values such as questionImageTint); a
     * missing "#" is added, and an empty or unreadable value leaves the image as it is.
     */
    @JvmStatic
    fun tintImageDrawable(view: ImageView, color: String?) {
        if (color == null || !hasText(color)) return
        try {
            tintImageDrawable(view, Color.parseColor(if (color[0] == '#') color else "#" + color))
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Adds a missing "#" before parsing, so "336699" and "#336699" give the same colour. Null,
     * empty or unreadable input returns fallback.
     */
    @JvmStatic
    fun parseColorOr(fallback: Int, value: String?): Int {
        try {
            if (value != null && hasText(value)) {
                val color = if (value[0] == '#') value else "#" + value
                return Color.parseColor((color))
            }
        } catch (e: IllegalArgumentException) {
        }
        return fallback
    }

    /**
     * Works like parseColorOr, except the fallback is itself a colour string parsed without a
     * guard. An unreadable fallback therefore throws IllegalArgumentException.
     */
    @JvmStatic
    fun parseColorWithFallback(value: String?, fallback: String): Int {
        try {
            if (value != null && hasText(value)) {
                val color = if (value[0] == '#') value else "#" + value
                return Color.parseColor((color))
            }
        } catch (e: IllegalArgumentException) {
        }
        return Color.parseColor(fallback)
    }

    /**
     * Side effect: the width is stored in the shared strokeWidth field, which later drawHighlights
     * calls read. The final stroke width is width times qualityMultiplier, so 3 and 2 give 6
     * pixels.
     */
    @JvmStatic
    fun createStrokePaint(qualityMultiplier: Int, width: Int, colorHex: String): Paint {
        strokeWidth = width
        val drawPaint = Paint()
        drawPaint.color = Color.parseColor(colorHex)
        drawPaint.style = Paint.Style.FILL
        drawPaint.strokeWidth = (strokeWidth * qualityMultiplier).toFloat()
        return drawPaint
    }

    /**
     * Detaches background callbacks and removes child views recursively.
     */
    private fun unbindDrawables(view: View) {
        // Clearing the background's callback detaches the drawable from the view, so the drawable
        // no longer holds a reference back to it.
        if (view.background != null) {
            view.background.callback = null
        }
        // AdapterView children are skipped because AdapterView throws on removeAllViews. Its
        // children are managed through its adapter instead.
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (index in 0 until view.childCount) {
                unbindDrawables(view.getChildAt(index))
            }
            view.removeAllViews()
        }
    }

    /**
     * An ImageView is not a ViewGroup, so unbindDrawables only clears its background callback. The
     * image and background are then dropped. A null view is ignored.
     */
    @JvmStatic
    fun clearImageView(view: ImageView?) {
        if (view != null) {
            unbindDrawables(view)
            view.setImageBitmap(null)
            view.setImageDrawable(null)
            view.background = null
        }
    }

    /**
     * Joins prefix and suffix with no separator. A missing key returns "-1", not null, despite the
     * nullable return type.
     */
    @JvmStatic
    fun getPrefWithSuffix(prefix: String, suffix: String): String? {
        return getStringPref(prefix + suffix)
    }

    @JvmStatic
    fun hasPref(prefix: String, suffix: String): Boolean {
        // A stored value of exactly "-1" cannot be told apart from a missing key, so it reads as
        // absent.
        return "-1" != getStringPref(prefix + suffix)
    }

    /**
     * The "-1" default doubles as the missing-value marker for hasPref and for the isTrueValue
     * checks in getNextActivityIntent, which see "-1" as false.
     */
    @JvmStatic
    fun getStringPref(key: String): String {
        val prefs = getUserPrefs()
        return prefs.getString(key, "-1") ?: "-1"
    }

    /**
     * Ensures exactly one trailing slash is present, so "slides" becomes "slides/" and "slides/"
     * is kept as it is.
     */
    @JvmStatic
    fun getSlideBaseUrl(config: Conference): String {
        val trailingSlash = config.config.slideURL
        return if (trailingSlash.endsWith("/")) trailingSlash else (trailingSlash + "/")
    }

    /**
     * The key is "showPoster" followed by the poster path. A poster never set returns true, so it
     * is shown by default.
     */
    @JvmStatic
    fun shouldShowPoster(posterPath: String): Boolean {
        val currentPosterPreferenceKey = "showPoster" + posterPath
        return getUserPrefs().getBoolean(currentPosterPreferenceKey, true)
    }

    /**
     * Reads every SettingsInfo row and returns the first. An empty table ends in the
     * IndexOutOfBounds branch and returns null quietly; a database error is printed and also
     * returns null.
     */
    @JvmStatic
    fun getSettingsInfo(context: Context): SettingsInfo? {
        val helper = DatabaseHelper.getHelper(context)
        try {
            return helper.getDao(SettingsInfo::class.java).queryForAll()[0] as SettingsInfo
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
        }
        return null
    }

    /** Ranks an access level name: Basic 1, Standard 2, Premium 3, otherwise 0. */
    private fun getAccessLevelRank(level: String?): Int {
        // Matches by case-insensitive substring, testing Basic, then Standard, then Premium, so a
        // value containing two names takes the first one tested. For example, "StandardPremium"
        // ranks 2.
        if (level != null) {
            if (level.lowercase(Locale.getDefault()).contains("Basic".lowercase(Locale.getDefault()))) return 1
            if (level.lowercase(Locale.getDefault()).contains("Standard".lowercase(Locale.getDefault()))) return 2
            if (level.lowercase(Locale.getDefault()).contains("Premium".lowercase(Locale.getDefault()))) return 3
        }
        return 0
    }

    /**
     * Maps the numeric codes 0 through 33 to their type names. Any other code gives an empty
     * string, so callers should treat "" as unknown.
     */
    @JvmStatic
    fun getDataTypeName(type: Int): String {
        return when (type) {
            0 -> "Container"
            1 -> "Presentation"
            2 -> "Poster"
            3 -> "AppUser"
            4 -> "Attendee"
            5 -> "Booth"
            6 -> "Presenter"
            7 -> "Speaker"
            8 -> "Config"
            9 -> "News"
            10 -> "Account"
            11 -> "Map"
            12 -> "Schedule"
            13 -> "Event"
            14 -> "Message"
            15 -> "PresentationNote"
            16 -> "ExhibitorNote"
            17 -> "Task"
            18 -> "Survey"
            19 -> "Achievement"
            20 -> "GalnoMex"
            21 -> "Player"
            22 -> "PosterNote"
            23 -> "HomeScreenGrid"
            24 -> "GrabBag"
            25 -> "FAQ"
            26 -> "Meeting"
            27 -> "Documents"
            28 -> "TeamMembers"
            29 -> "ToDos"
            30 -> "ActivityFeed"
            31 -> "GDPR"
            32 -> "Slides"
            33 -> "Page"
            else -> ""
        }
    }

    /**
     * Maps the touch point of the event into the image's own coordinates.
     */
    @JvmStatic
    fun getImageCoordinates(view: ImageView, event: MotionEvent): FloatArray {
        // Inverting imageMatrix undoes the image's scale and translation, and the scroll offset is
        // added after that inverse mapping. The pointer read is the one whose action produced the
        // event.
        val pointerIndex = event.actionIndex
        val point = floatArrayOf(event.getX(pointerIndex), event.getY(pointerIndex))
        val inverse = Matrix()
        view.imageMatrix.invert(inverse)
        inverse.postTranslate(view.scrollX.toFloat(), view.scrollY.toFloat())
        inverse.mapPoints(point)
        return point
    }

    @JvmStatic
    fun canViewSlides(presentation: Presentation): Boolean {
        val accountLevel = presentation.conference.account.accountAccessLevel
        val slideLevel = presentation.conference.config.slideAccessLevel
        var unlocked = true
        // Access is granted when either level is null. Otherwise exact names decide: for example,
        // slide level "Standard" with account "Basic" gives false, and an unknown slide level
        // denies everyone. Unlike canViewPresentation, no unlock code is consulted.
        if (accountLevel != null && slideLevel != null) {
            when (slideLevel) {
                "Basic" -> unlocked = (accountLevel == "Basic" || accountLevel == "Standard" || accountLevel == "Premium")
                "Premium" -> unlocked = (accountLevel == "Premium")
                "Standard" -> unlocked = (accountLevel == "Standard" || accountLevel == "Premium")
                else -> unlocked = false
            }
        }
        return unlocked
    }

    /**
     * Ranks both levels with getAccessLevelRank. A required rank of 0 or 1 always unlocks; a
     * higher rank needs an equal or higher account rank or a correct unlock code. For example,
     * required Premium (3) with account Standard (2) unlocks only through
     * userHasCorrectUnlockCode.
     */
    @JvmStatic
    fun canViewPresentation(
        account: AccountDetails,
        config: ConfigInfo,
        presentation: Presentation?,
    ): Boolean {
        if (presentation == null) return false
        val accountLevel = account.accountAccessLevel
        val requiredLevel = getAccessLevelRank(config.slideAccessLevel)
        val userLevel = getAccessLevelRank(accountLevel)
        var unlocked = true
        if (requiredLevel > 1) {
            unlocked = (userLevel >= requiredLevel) || presentation.userHasCorrectUnlockCode()
        }
        return unlocked
    }

    /**
     * Returns the first onboarding screen whose condition is unmet, in the fixed order of the when
     * branches below. A later step is reached only once every earlier condition no longer applies.
     * Preference flags are read per appEventID.
     */
    @JvmStatic
    fun getNextActivityIntent(
        context: Context,
        accountDetails: AccountDetails,
        settingsInfo: SettingsInfo,
        allowEdit: Boolean,
    ): Intent {
        val appInfo = EventScribeApplication.getConfigInfo()
        val skippedReg = isTrueValue(getStringPref("skippedRegistration" + accountDetails.appEventID))
        val viewedTutorial = isTrueValue(getStringPref("viewedTutorial" + accountDetails.appEventID))
        val securityChecker = AccessChecker(
            4, accountDetails, AccountPrefs(context))
        return when {
            // An AccessChecker built from the account and its prefs decides first. When isAllowed
            // is true, the GDPR screen comes before every other step.
            securityChecker.isAllowed() -> {
                Intent(context, GdprActivity::class.java)
            }
            // A missing first name, last name or email leads to profile entry unless registration
            // was skipped. The delegated screen with the starting-options extra is used when the
            // event's create-account style is a true value; otherwise BasicProfileActivity opens.
            !skippedReg && (!hasText(accountDetails.accountFirstName) || !hasText(accountDetails.accountLastName) || !hasText(accountDetails.accountEmail)) -> {
                if (!skippedReg && isTrueValue(EventScribeApplication.getAppInfo().getEventCreateAccStyle())) {
                    AppSession.getInstance()
                    Intent(context, DelegatedActivity::class.java).also {
                        it.putExtra("activityDelegateExtraId", 6)
                        it.putExtra("startingOptions", true)
                    }
                } else {
                    Intent(context, BasicProfileActivity::class.java)
                }
            }
            // Terms and front matter each need a signature when the app config requires it. Both
            // open ContentDetailsActivity, each with a different contentID, terms first.
            appInfo.requiresTermsConditionsSigned() && !accountDetails.isPrivacySigned -> {
                Intent(context, ContentDetailsActivity::class.java).putExtra("contentID", 1)
            }
            appInfo.requiresFrontMatterSigned() && !accountDetails.isFrontMatterSigned -> {
                Intent(context, ContentDetailsActivity::class.java).putExtra("contentID", 2)
            }
            // The Wi-Fi download choice is asked only on devices that report telephony.
            !settingsInfo.isWifiDownloadSet && hasTelephony() -> {
                Intent(context, WifiRequiredActivity::class.java)
            }
            !settingsInfo.isRetinaSlidesOptionSet && isTrueValue(appInfo.slideDownloads) -> {
                Intent(context, SlideQualityActivity::class.java)
            }
            !accountDetails.isPosterQualitySet && appInfo.hasPosters() && isTrueValue(appInfo.showPosterImages) -> {
                Intent(context, PosterQualitySelectionActivity::class.java)
            }
            !appInfo.suppressCalSync() && !settingsInfo.isCalendarOptionSet -> {
                Intent(context, CalendarFavsSelectionActivity::class.java)
            }
            (!accountDetails.isShareProfileEntered && isTrueValue(accountDetails.accountShareFlag) && appInfo.hasAppUsers()) || allowEdit -> {
                // Opens when the share profile has not been entered but the account share flag is
                // true and the app has users. allowEdit forces this screen once all earlier steps
                // are done.
                Intent(context, AttendeeProfileActivity::class.java)
            }
            // viewedTutorial is saved as "1" before the tutorial opens, so the tutorial is offered
            // only once even if the user leaves it early.
            appInfo.eventJson.hasTutorial() && !viewedTutorial -> {
                saveStringPref("viewedTutorial" + accountDetails.appEventID, "1")
                Intent(context, TutorialActivity::class.java)
                    .putExtra("justFinish", false)
            }
            else -> {
                // A homeScreenVersion above 1 selects the brick-wall home. The flags start it in a
                // new task and clear activities above any existing instance of it.
                val landingActivity: Class<*> =
                    if (appInfo.homeScreenVersion > 1) BrickWallActivity::class.java
                    else HomeActivity::class.java
                Intent(context, landingActivity)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * Joins id and key with "|" and Base64-encodes the result. trim removes the trailing line
     * break that the DEFAULT flag adds.
     */
    @JvmStatic
    fun encodeAccountCredentials(accountDetails: AccountDetails): String {
        return Base64.encodeToString(("" + accountDetails.accountID + "|" + accountDetails.accountKey).toByteArray(),
            Base64.DEFAULT).trim()
    }

    /**
     * Multiplies by the display density and rounds, so at density 2.625, 16 dp becomes 42 pixels.
     */
    @JvmStatic
    fun dpToPx(dpSize: Float): Int {
        val instance = EventScribeApplication.getInstance()
        val dens = instance.resources.displayMetrics.density
        return Math.round(dpSize * dens)
    }

    /**
     * Returns the lowercased text from the last "." including the dot, cut at the first "?". For
     * example, "a/b.PDF?x=1" gives ".pdf". An empty path or one with no dot gives "".
     */
    @JvmStatic
    fun getFileExtension(path: String): String {
        return if (path.length > 0 && path.lastIndexOf('.') != -1) {
            var r = path.substring(path.lastIndexOf('.')).lowercase(Locale.getDefault())
            if (r.indexOf('?') != -1) {
                r = r.substring(0, r.indexOf('?'))
            }
            r
        } else {
            ""
        }
    }

    /**
     * Keeps the lowercased text after the last "/" and before any "?". For example,
     * "Dir/Photo.JPG?v=2" gives "photo.jpg", and a path with no slash is returned whole,
     * lowercased.
     */
    @JvmStatic
    fun getFileNameFromPath(path: String): String {
        var r = path.substring(path.lastIndexOf('/') + 1).lowercase(Locale.getDefault())
        if (r.indexOf('?') != -1) {
            r = r.substring(0, r.indexOf('?'))
        }
        return r
    }

    /**
     * Uses the same steps as getFileNameFromPath, so the two give identical results for the same
     * input.
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String {
        var r = url.substring(url.lastIndexOf('/') + 1).lowercase(Locale.getDefault())
        if (r.indexOf('?') != -1) {
            r = r.substring(0, r.indexOf('?'))
        }
        return r
    }

    /**
     * Upper-cases only the first character and leaves the rest untouched. An empty string gives
     * "".
     */
    private fun capitalize(s: String): String {
        if (s.length == 0) return ""
        val first = s[0]
        return if (Character.isUpperCase(first)) s else Character.toUpperCase(first) + s.substring(1)
    }

    /**
     * Reads the islarge boolean resource, whose value comes from resource qualifiers for the
     * current configuration.
     */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.islarge)
    }

    /**
     * Uses the context's current configuration, so the answer can change after rotation.
     */
    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Returns false without an active, connected network. Otherwise the result is whatever
     * NetworkHelper's reachability check reports, so a connected device can still read as offline.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null && networkInfo.isConnected) {
            NetworkHelper.isRackSpaceReachable()
        } else {
            false
        }
    }

    /**
     * Checks six unique work names and returns true when any has a RUNNING entry. Each get()
     * blocks until its list is available, and any failure, such as an interruption, returns false.
     */
    @JvmStatic
    fun isLeadSyncRunning(context: Context): Boolean {
        try {
            val scanned = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadScannedSyncWorker").get()
            val rating = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get()
            val notes = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadNotesSyncWorker").get()
            val profile = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadProfileSyncWorker").get()
            val tags = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadTagsSyncWorker").get()
            val questions = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("LeadQuestionsSyncWorker").get()
            return isAnyRunning(scanned) || isAnyRunning(rating) || isAnyRunning(notes) ||
                    isAnyRunning(profile) || isAnyRunning(tags) || isAnyRunning(questions)
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Only RUNNING counts, so enqueued, blocked or finished work returns false. A null or empty
     * list returns false.
     */
    private fun isAnyRunning(workInfos: List<WorkInfo>?): Boolean {
        if (workInfos != null && !workInfos.isEmpty()) {
            var running = false
            for (workInfo in workInfos) {
                running = workInfo.state == WorkInfo.State.RUNNING
                if (running) break
            }
            return running
        }
        return false
    }

    @JvmStatic
    fun isPresentationUnlocked(presentation: Presentation): Boolean {
        val accountLevel = presentation.conference.account.accountAccessLevel
        val presentationLevel = presentation.presentationData.aal
        // A blank per-presentation level unlocks for everyone. Levels must match exactly:
        // "StandardPremium" behaves like "Standard", and an unknown level locks the presentation.
        if (isBlank(presentationLevel)) return true
        return when (presentationLevel) {
            "Premium" -> (accountLevel == "Premium")
            "Standard" -> (accountLevel == "Standard" || accountLevel == "Premium")
            "StandardPremium" -> ((accountLevel == "Standard") || (accountLevel == "Premium"))
            "Basic" -> ((accountLevel == "Basic") || (accountLevel == "Standard") || (accountLevel == "Premium"))
            else -> false
        }
    }

    /**
     * Reads the telephony feature through the application's package manager. getNextActivityIntent
     * uses it to decide whether to ask for the Wi-Fi download choice.
     */
    @JvmStatic
    fun hasTelephony(): Boolean =
        EventScribeApplication.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /**
     * Checks the back camera feature first and falls back to the front camera, so either one is
     * enough.
     */
    @JvmStatic
    fun hasCamera(): Boolean {
        var has = EventScribeApplication.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        if (!has) {
            has = EventScribeApplication.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
        }
        return has
    }

    /**
     * Deletes the event whose _id equals the presentation's stored calendar id. A missing or
     * non-numeric id leaves -1, and nothing is deleted.
     */
    @JvmStatic
    fun removeCalendarEvent(
        accountDetails: AccountDetails,
        presentation: Presentation,
        accountName: String,
    ) {
        getCalendarId(accountDetails, accountName)
        var eventId = -1L
        try {
            eventId = java.lang.Long.parseLong(presentation.eventCalendarId)
        } catch (e: NumberFormatException) {
        }

        if (eventId != -1L) {
            val deleteArgs = arrayOf<String>("" + eventId)
            EventScribeApplication.getInstance().contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "_id =? ",
                deleteArgs)
        }
    }

    /**
     * Looks up the LOCAL-type calendar for accountName and creates one through createCalendar when
     * the query finds none. A null cursor returns -1 without creating anything.
     */
    private fun getCalendarId(accountDetails: AccountDetails, accountName: String): Long {
        var calID = (-1).toLong()
        val projection: Array<String> = arrayOf<String>("_id")
        val calSelection = "account_name = ? and account_type = ? "
        val calSelectionArgs: Array<String> = arrayOf<String>(accountName, "LOCAL")
        val cur: Cursor? = EventScribeApplication.getInstance().contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection, calSelection, calSelectionArgs, null
        )
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    calID = cur.getLong(0)
                }
                else {
                    calID = createCalendar(accountDetails, accountName)
                }
            }
            finally {
                cur.close()
            }
        }
        return calID
    }

    /**
     * Builds the values for a new local calendar owned by the account email, in the UTC time zone,
     * with root access level.
     */
    private fun createCalendar(paramAccountDetails: AccountDetails, paramString: String): Long {
        val eventValues = ContentValues()
        eventValues.put(CalendarContract.Calendars.ACCOUNT_NAME, paramString)
        eventValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL")
        eventValues.put(CalendarContract.Calendars.NAME, "EventScribe Conference Calendar")
        eventValues.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, paramString + " Calendar")
        eventValues.put(CalendarContract.Calendars.CALENDAR_COLOR, -65536)
        eventValues.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_ROOT)
        eventValues.put(CalendarContract.Calendars.OWNER_ACCOUNT, paramAccountDetails.accountEmail)
        eventValues.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, "UTC")

        val calsUri = CalendarContract.Calendars.CONTENT_URI

        val calBuilder = calsUri.buildUpon()
        calBuilder.appendQueryParameter(
            CalendarContract.Calendars.ACCOUNT_NAME,
            EventScribeApplication.getInstance().packageName)
        calBuilder.appendQueryParameter(
            CalendarContract.Calendars.ACCOUNT_TYPE,
            "LOCAL")
        // Calendar inserts go through the sync-adapter path, marked by CALLER_IS_SYNCADAPTER plus
        // account query parameters, which CalendarContract requires for creating calendars.
        calBuilder.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")

        // The new calendar id is parsed from the last path segment of the returned Uri. A null Uri
        // gives -1.
        val uri = EventScribeApplication.getInstance().contentResolver.insert(calBuilder.build(), eventValues)
        val lastSegment = uri?.lastPathSegment
        if (lastSegment != null) {
            return java.lang.Long.parseLong(lastSegment)
        }
        return -1
    }

    /**
     * Inserts the presentation as a calendar event only when no matching event already exists. A
     * match means the same title, calendar, start and end, plus description and location when
     * present, so repeated calls add only one event.
     */
    @JvmStatic
    fun addPresentationToCalendar(paramPresentation: Presentation, paramAccountDetails: AccountDetails, paramSettingsInfo: SettingsInfo, paramString: String) {
        var calID: Long = getCalendarId(paramAccountDetails, paramString)
        var eventID: Long = -1

        val projection: Array<String> = arrayOf<String>("_id")
        // The selection text and its argument array must line up clause by clause. Description and
        // location clauses appear only when abstract or room has text, and the four branches below
        // build the arguments in that same order.
        val eventSelection =
            if (hasText(paramPresentation.`abstract`))
                "title = ? and calendar_id = ?  and description = ? "
                else "title = ? and calendar_id = ? "

        val eventSelectionFinal =
            if (hasText(paramPresentation.room)) "$eventSelection and eventLocation = ? "
                else eventSelection

        val eventSelectionWithRange =
            "$eventSelectionFinal and dtstart = ? "

        val eventSelectionWithRangeFinal =
            "$eventSelectionWithRange and dtend = ? "

        val eventSelectionArgs: Array<String>
        if (hasText(paramPresentation.`abstract`) && hasText(paramPresentation.room)) {
            // Start and end are unix seconds held as text, so appending "000" makes milliseconds,
            // as CalendarContract expects. For example, startUnix "1234" becomes "1234000".
            eventSelectionArgs = arrayOf(paramPresentation.title, "" + calID, paramPresentation.`abstract`, paramPresentation.room,
                paramPresentation.startUnix + "000", paramPresentation.endUnix + "000")
        } else if (hasText(paramPresentation.`abstract`) && !hasText(paramPresentation.room)) {
            eventSelectionArgs = arrayOf(paramPresentation.title, "" + calID, paramPresentation.`abstract`,
                paramPresentation.startUnix + "000", paramPresentation.endUnix + "000")
        } else if (!hasText(paramPresentation.`abstract`) && hasText(paramPresentation.room)) {
            eventSelectionArgs = arrayOf(paramPresentation.title, "" + calID, paramPresentation.room,
                paramPresentation.startUnix + "000", paramPresentation.endUnix + "000")
        } else {
            eventSelectionArgs = arrayOf(paramPresentation.title, "" + calID, paramPresentation.startUnix + "000",
                paramPresentation.endUnix + "000")
        }
        val cur: Cursor = EventScribeApplication.getInstance().contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection, eventSelectionWithRangeFinal, eventSelectionArgs, null)!!

        try {
            if (cur.moveToFirst()) {
                eventID = cur.getLong(0)
            }
        } finally {
            cur.close()
        }
        // An event is inserted only when no match was found and a calendar id was found or
        // created.
        if ((eventID == -1L) && (calID != -1L)) {
            val values = ContentValues()
            values.put(CalendarContract.Events.CALENDAR_ID, calID)
            // Title and description are stored as plain text, with HTML tags rendered away.
            values.put(CalendarContract.Events.TITLE, Html
                .fromHtml(paramPresentation.title).toString())
            if (hasText(paramPresentation.`abstract`)) {
                values.put(CalendarContract.Events.DESCRIPTION, Html
                    .fromHtml(paramPresentation.`abstract`).toString())
            }
            if (hasText(paramPresentation.room)) {
                values.put(CalendarContract.Events.EVENT_LOCATION, paramPresentation.room)
            }
            values.put(CalendarContract.Events.DTSTART, java.lang.Long.valueOf(paramPresentation.startUnix + "000"))
            values.put(CalendarContract.Events.DTEND, java.lang.Long.valueOf(paramPresentation.endUnix + "000"))
            values.put(CalendarContract.Events.ALL_DAY, 0)// 0 for false, 1 for true
            values.put(CalendarContract.Events.STATUS, 1)
            values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC")
            val uri: Uri? = EventScribeApplication.getInstance().contentResolver
                .insert(CalendarContract.Events.CONTENT_URI, values)
            // The new event's id is saved on the presentation, so removeCalendarEvent can delete
            // the same event later.
            paramPresentation.setEventCalendarID(uri!!.lastPathSegment)
            // When calendarFavsOption equals 2, a 15-minute alert reminder is attached to the new
            // event. The ContentValues are cleared and reused for it.
            if (paramSettingsInfo.calendarFavsOption == 2) {
                values.clear()
                values.put(CalendarContract.Reminders.EVENT_ID,
                        java.lang.Long.valueOf(uri.lastPathSegment))
                values.put(CalendarContract.Reminders.METHOD,
                        CalendarContract.Reminders.METHOD_ALERT)
                values.put(CalendarContract.Reminders.MINUTES, 15)
                EventScribeApplication.getInstance().contentResolver
                        .insert(CalendarContract.Reminders.CONTENT_URI, values)
            }
        }
    }

    /**
     * Takes the value first and the key second, the reverse of saveStringPref. apply writes in the
     * background without reporting failure.
     */
    @JvmStatic
    fun saveLongPref(paramLong: Long, paramString: String) {
        val userPrefs = getUserPrefs()
        val editor = userPrefs.edit()
        editor.putLong(paramString, paramLong)
        editor.apply()
    }

    @JvmStatic
    fun saveContact(presenter: Presenter, accountName: String, type: MutableList<String>): Boolean {
        val fullName = presenter.firstName + " " + presenter.lastName
        val phoneCell = presenter.getCellPhone(accountName, type)
        val phoneOffice = presenter.officePhone
        val url = presenter.iconURL
        val email = presenter.email
        val city = presenter.cityState
        val organization = presenter.presenterOrganization
        val title = presenter.presenterPosition
        val contact = Contact(fullName, phoneCell, phoneOffice, url, email, city, organization, title)
        var success = false
        try {
            // A true result only means encoding and starting AddContactTask raised no exception.
            // Any exception is swallowed and returns false.
            val vCard = contact.encode()
            val callback = ContactCallback(contact, 8)
            AddContactTask(vCard, callback).execute()
            success = true
        } catch (e: Exception) {
        }

        return success
    }

    /**
     * Every preference helper in this object reads and writes this one private file named
     * "CurrentUser".
     */
    @JvmStatic
    fun getUserPrefs(): SharedPreferences = EventScribeApplication.getInstance().getSharedPreferences("CurrentUser", Context.MODE_PRIVATE)

    /**
     * Scales the colour's existing alpha rather than replacing it. For example, alpha 0.5 on an
     * opaque colour gives 255 × 0.5 = 127.5, which rounds to 128.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int = Color.argb(Math.round(Color.alpha(color) * alpha),
        Color.red(color), Color.green(color), Color.blue(color))

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * number is appended to "tel:" without encoding.
     */
    @JvmStatic
    fun dialPhone(context: Context, phoneNumber: String) {
        val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
        context.startActivity(i)
    }

    /**
     * Returns true when a term of at least three characters, lowercased, is a prefix of the
     * search_has_notes string. Typing more of that word therefore still matches, and a null or
     * shorter term returns false.
     */
    @JvmStatic
    fun matchesNotesSearch(term: String?): Boolean {
        return if (term != null) {
            if (term.length >= 3) {
                val compareTo = EventScribeApplication.getInstance().resources.getString(R.string.search_has_notes)
                val containsTerm = compareTo.startsWith(term.lowercase(Locale.getDefault()))
                containsTerm
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Tests whether two segments, each given by start and end points, cross or touch. Vertical
     * segments are handled separately so no slope is computed from a zero run.
     */
    @JvmStatic
    fun linesIntersect(
        xS1: Double,
        yS1: Double,
        xE1: Double,
        yE1: Double,
        xS2: Double,
        yS2: Double,
        xE2: Double,
        yE2: Double,
    ): Boolean {
        val m1: Double
        val m2: Double
        var intersect = false

        if (xS1 == xE1 && xS2 == xE2) {
            //vertical lines
            if (xS1 != xS2) {
                // parallel
                return false
            }
            // same line
            if (Math.min(yS1, yE1) < Math.min(yS2, yE2)) {
                // Collinear vertical segments overlap when the one starting lower in y reaches at
                // least the other's start. For example, y 0..5 and 3..8 overlap, while 0..2 and
                // 3..8 do not.
                intersect =
                    (Math.max(yS1, yE1) >= Math.min(yS2, yE2))
            } else {
                intersect =
                    (Math.max(yS2, yE2) >= Math.min(yS1, yE1))
            }
        } else if (xS1 == xE1) {

            // line1 is vertical; line2 is not
            m2 = (yE2 - yS2) / (xE2 - xS2)
            // Here x holds line2's y value at line1's x position. It must lie within line1's y
            // range, and line1's x must lie within line2's x span.
            var x = m2 * xS1 + (yS2 - m2 * xS2)
            if (x >= Math.min(yS1, yE1) && x <= Math.max(
                    yS1,
                    yE1
                ) && xS1 >= Math.min(xS2, xE2) && xS1 <= Math.max(xS2, xE2)
            ) {
                intersect = true
            }
        } else if (xS2 == xE2) {
            // line2 is vertical; line1 is not
            m1 = (yE1 - yS1) / (xE1 - xS1)
            var x = m1 * xS2 + (yS1 - m1 * xS1)
            if (x >= Math.min(yS2, yE2) && x <= Math.max(
                    yS2,
                    yE2
                ) && xS2 >= Math.min(xS1, xE1) && xS2 <= Math.max(xS1, xE1)
            ) {
                intersect = true
            }
        } else {
            // solve for possible interception, if it is outside of the lines then no interception
            m1 = (yE1 - yS1) / (xE1 - xS1)
            m2 = (yE2 - yS2) / (xE2 - xS2)
            // x is where the two infinite lines meet, found by setting m1·x + b1 equal to m2·x +
            // b2. The segments intersect when x lies inside both x spans. For example, (0,0)-(2,2)
            // and (0,2)-(2,0) give m1 1, m2 -1 and x 1.
            var x = -(yS1 - m1 * xS1 - (yS2 - m2 * xS2)) / (m1 - m2)
            if (x >= Math.min(xS1, xE1) && x <= Math.max(
                    xS1,
                    xE1
                ) && x >= Math.min(xS2, xE2) && x <= Math.max(xS2, xE2)
            ) {
                intersect = true
            }
        }

        return intersect
    }

    /**
     * Takes the key first and the value second. apply writes in the background, and a null value
     * removes the key.
     */
    @JvmStatic
    fun saveStringPref(paramString1: String?, paramString2: String?) {
        val sharedPreferences: SharedPreferences = getUserPrefs()
        val editor = sharedPreferences.edit()
        editor.putString(paramString1, paramString2)
        editor.apply()
    }

    /**
     * Returns defaultValue for null, empty or whitespace-only input, using isBlank's trimming
     * rule.
     */
    @JvmStatic
    fun defaultIfEmpty(value: String?, defaultValue: String?): String? {
        return if (value == null || isBlank(value)) defaultValue else value
    }

    /**
     * Compares the lowercased extension without its dot. For example, "A/B.JPG?x" gives name
     * "b.jpg" and ending "jpg", so the result is true; gif or webp return false.
     */
    @JvmStatic
    fun isImageFile(url: String): Boolean {
        val filename: String = getFileNameFromPath(url)
        val endingPos = filename.lastIndexOf(".")
        var ending = if (endingPos >= 0) filename.substring(endingPos) else ""
        if (ending.contains(".")) {
            ending = ending.substring(1)
        }
        return ending == "jpeg" || ending == "png" ||  ending == "jpg"

    }

    /**
     * getFileExtension lowercases and strips any query, so "Doc.PDF?dl=1" counts as a PDF.
     */
    @JvmStatic
    fun isPdf(url: String): Boolean {
        return ".pdf" == getFileExtension(url)
    }

    /**
     * Stores the second argument under a key made of the first plus the third. For example,
     * ("note", "1", "42") stores "1" under "note42".
     */
    @JvmStatic
    fun saveKeyedPref(paramString1: String, paramString2: String, paramString3: String) {
        saveStringPref(paramString1 + paramString3, paramString2)
    }

    @JvmStatic
    fun shareText(context: Context, text: String, photoFile: File?) {
        val packageManager = context.packageManager
        val has_photo = photoFile != null
        val share = Intent(Intent.ACTION_SEND)

        if (has_photo) {
            share.type = "image/jpeg"
        } else {
            share.type = "text/plain"
        }

        var found = false
        // The query uses the intent's type at this point, so only apps accepting image/jpeg with a
        // photo, or text/plain without one, are considered.
        val resinfo = packageManager.queryIntentActivities(share, 0)
        for (info : ResolveInfo in resinfo) {
            if (info.activityInfo.packageName.lowercase(Locale.getDefault())
                    .startsWith("com.linkedin")
            ) {
                share.setPackage(info.activityInfo.packageName)
                found = true
                break
            }
        }
        if (!found) {
            share.action = Intent.ACTION_SEND
            share.type = "*/*"
        }
        share.putExtra(Intent.EXTRA_TEXT, text)

         // getShareUri copies the photo into the cache images folder, and it is shared through the
         // FileProvider with read permission granted.
         if (photoFile != null) {
            val photoURI = getShareUri(context, photoFile)
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, photoURI)
        }

                // The same text fills EXTRA_TEXT, EXTRA_TITLE and EXTRA_SUBJECT, so it reaches the
                // receiving app whichever extra it reads.
                share.putExtra(Intent.EXTRA_TITLE, text)
                share.putExtra(Intent.EXTRA_SUBJECT, text)
                 context.startActivity(Intent.createChooser(share, context.getText(R.string.linkedin)))
 }

    @JvmStatic
    fun containsAnyTag(paramString1: String?, paramString2: String?): Boolean {
        // A null or empty filter matches everything. Otherwise paramString1's tags, separated by
        // "@@@", are checked one by one.
        if (paramString2 == null || paramString2 == "") return true
        // Wrapping the filter and each tag in "@@@" restricts matches to whole tags. For example,
        // tags "a@@@bc" against filter "bc@@@d" match on "bc", while a tag "b" would not.
        val localObject: String = StringBuilder().append("@@@").append(paramString2).append("@@@").toString()
        if (paramString1 != null && paramString2 != "") {
            for (str in paramString1.split("@@@")) {
                if (str != "") {
                    var str2: String = "@@@" + str + "@@@"
                    if (localObject.contains(str2)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Expects month/day/year, a space, hour:minute, a space, and AM or PM. Any other number of
     * space-separated parts leaves the calendar untouched, and non-numeric pieces make toInt throw
     * NumberFormatException to the caller.
     */
    @JvmStatic
    fun parseDateTime(paramCalendar: Calendar, dateTime: String) {
        val queryStringBuilder = dateTime.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (queryStringBuilder.size == 3) {
            val datePieces = queryStringBuilder[0].split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (datePieces.size == 3) {
                // Calendar months are zero-based, so month 1 in the text is stored as 0.
                paramCalendar[Calendar.MONTH] = datePieces[0].toInt() - 1
                paramCalendar[Calendar.DAY_OF_MONTH] = datePieces[1].toInt()
                paramCalendar[Calendar.YEAR] = datePieces[2].toInt()

                var hour: String
                val time = queryStringBuilder[1]
                if (time.contains(":")) {
                    hour = time.substring(0, time.indexOf(":"))
                    var minute = time.substring(time.indexOf(":") + 1)
                    var saveHour = hour.toInt()
                    val saveMinute = minute.toInt()
                    // PM adds 12 except at hour 12, so "2:05 PM" becomes 14:05 and "12:30 PM"
                    // stays 12:30. Seconds and milliseconds are zeroed for an exact minute.
                    if (("PM" == queryStringBuilder[2]) && (saveHour != 12)) {
                        saveHour += 12
                    }
                    paramCalendar[Calendar.HOUR_OF_DAY] = saveHour
                    paramCalendar[Calendar.MINUTE] = saveMinute
                    paramCalendar[Calendar.SECOND] = 0
                    paramCalendar[Calendar.MILLISECOND] = 0
                }
            }
        }
    }

    /**
     * Strips only literal <b> and </b> tags and bolds the whole name. Pronouns are appended in
     * parentheses only when the config shows them and the pronoun text is non-empty.
     */
    @JvmStatic
    fun buildNameWithPronouns(title: String, pronouns: String?, pxSize: Float): SpannableStringBuilder {
        val noHtml = title.replace(Pattern.compile("<b>|</b>").toRegex(), "")
        val builder = SpannableStringBuilder(noHtml)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, noHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val info = EventScribeApplication.getConfigInfo()
        if (info != null) {
            if ((info.isPronounShown) && (pronouns != null) && (AppHelper.hasText(pronouns))) {
                val buff = pronouns
                val noBreakSlash = EventScribeApplication.getInstance().getString(R.string.no_break_line_forward_slash)
                val noBreakSpace = EventScribeApplication.getInstance().getString(R.string.no_break_line_space)
                // Slashes and spaces are swapped for the no-break resource strings, so the pronoun
                // group stays on one line.
                val nbp = buff.replace("/", noBreakSlash).replace(" ", noBreakSpace)
                builder.append(" ")
                val pronounsWithParens = "(" + nbp + ")"
                builder.append(pronounsWithParens)
                val styleStart = builder.toString().indexOf(pronounsWithParens)
                val styleEnd = styleStart + pronounsWithParens.length

                val pronounApplication = EventScribeApplication.getInstance()

                val dpi = pronounApplication.resources.displayMetrics.densityDpi
                // densityDpi divided by 160 is the pixels-per-dp factor, so pxSize becomes dp. The
                // pronouns are then set 2 dp smaller through a dip-based AbsoluteSizeSpan; for
                // example, pxSize 42 at 420 dpi gives factor 2.625, 16 dp and a 14 dp span.
                val dens: Float = dpi.toFloat() / 160

                val pronounPx = (pxSize / dens).toInt()

                val pronounSize = pronounPx - 2
                builder.setSpan(AbsoluteSizeSpan(pronounSize, true), styleStart, styleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return builder
    }

    /**
     * Stores the two ids under fixed keys, each with its own asynchronous apply.
     */
    @JvmStatic
    fun saveLoadedEvent(accountEvent: String, accountId: String) {
        saveStringPref("loadedEventID", accountEvent)
        saveStringPref("loadedClientID", accountId)
    }

    /**
     * Copies a file from source to destination.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        // Streams in 1 KB chunks. use closes both streams even when a read or write throws, and an
        // existing dst is overwritten.
        java.io.FileInputStream(src).use { `in` ->
            java.io.FileOutputStream(dst).use { out ->
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * Lets the window draw the system bar backgrounds and, for type -1, sets the status bar color.
     */
    @JvmStatic
    fun setWindowStatusBar(
        activity: Activity,
        statusBarColorType: Int,
        statusBarColor: Int,
        ) {
        val window = activity.window
        window.addFlags(WindowManager
            .LayoutParams
            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

         // Any other type value leaves the status bar colour as the theme set it.
         if (statusBarColorType == -1) {
            window.statusBarColor = statusBarColor
        }

    }

    @JvmStatic
    fun setLinkedText(context: Context, view: TextView, html: String, textColorHex: String, backgroundColorHex: String) {
        // An unreadable text colour falls back to white. backgroundColorHex, however, is parsed
        // further down without a guard and throws if unreadable.
        var textColor: Int
        try {
            textColor = Color.parseColor(textColorHex)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            textColor = Color.parseColor("#FFFFFF")
        }
        view.setTextColor(textColor)
        view.setLinkTextColor(textColor)
        // The view's background must already be a GradientDrawable, or the cast throws. Its stroke
        // becomes a 1 dp border in the text colour.
        val background = view.background as GradientDrawable
        background.setColor(Color.parseColor(backgroundColorHex))
        background.setStroke(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics).toInt(),
            textColor)
        val text = Html.fromHtml(html)
        val builder = SpannableStringBuilder(text)
        val length = text.length
        // Swap plain URL spans for the app's own clickable spans
        for (span in builder.getSpans(0, length, URLSpan::class.java)) {
            // Start, end and flags are copied so the replacement span covers exactly the same
            // text. The original is then removed, so only LinkClickSpan handles taps.
            val spanStart = builder.getSpanStart(span)
            val spanEnd = builder.getSpanEnd(span)
            val spanFlags = builder.getSpanFlags(span)
            builder.setSpan(LinkClickSpan(context, span), spanStart, spanEnd, spanFlags)
            builder.removeSpan(span)
        }
        view.text = builder
        // LinkMovementMethod routes touches to the clickable spans; without it the links would not
        // respond.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Base64-decodes the string, retrying with the last character dropped or with added padding.
     *
     * @return decoded and trimmed string
     */
    @JvmStatic
    fun decodeBase64Safe(encodedString: String?): String {
        if (encodedString == null) return ""
        var decoded: String = encodedString

        try {
            // Tries five decodings in turn: as given, without the last character, and with one,
            // two or three "=" appended. The first that does not throw wins, and if all fail the
            // input itself is returned trimmed. Decoded bytes are read as UTF-8.
            decoded = String(Base64.decode(encodedString, Base64.DEFAULT))
        } catch (e: Exception) {
            try {
                decoded =
                    String(Base64.decode(encodedString.substring(0, encodedString.length - 1).toByteArray(),
                        Base64.DEFAULT))
            } catch (e2: Exception) {
                try {
                    decoded =
                        String(Base64.decode((encodedString + "=").toByteArray(), Base64.DEFAULT))
                } catch (e3: Exception) {
                    try {
                        decoded =
                            String(Base64.decode((encodedString + "==").toByteArray(),
                                Base64.DEFAULT))
                    } catch (e4: Exception) {
                        try {
                            decoded =
                                String(Base64.decode((encodedString + "===").toByteArray(),
                                    Base64.DEFAULT))
                        } catch (e5: Exception) {
                            decoded = encodedString
                        }
                    }
                }
            }
        }

        return decoded.trim { it <= ' ' }
    }

    /**
     * Copies the file into the cache "images" folder and returns a content:// Uri for it
     * from the app's FileProvider.
     *
     * @param context Application or Activity context
     * @param file The locally cached file to share
     * @return content:// Uri suitable for use with Intent.ACTION_SEND
     */
    private fun getShareUri(context: Context, file: File?): Uri {
        // file must not be null. The copy keeps only the file's name, so two files with the same
        // name share one cached copy, the later one overwriting the earlier.
        val path = file!!.name
        val copyFile = File(File(context.cacheDir, "images"), path)
        val parent = copyFile.parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }
        // Copy the file into our FileProvider-managed cache directory so the
        // content:// Uri permission covers the correct path.
        try {
            copyFile(file, copyFile)
        } catch (e: IOException) {
            // Copy failures are ignored; the Uri is built regardless.
        }
        // The authority is the package name plus ".fileprovider". It must match the app's declared
        // provider, and the cache images folder must be among its shared paths, or getUriForFile
        // throws IllegalArgumentException.
        val authority = context.packageName + ".fileprovider"
        val uri: Uri = FileProvider.getUriForFile(context, authority, copyFile)
        return uri
    }

    /**
     * Saves [pendingImageUri] as a new photo, queues its sync and returns the event's photos.
     */
    private fun savePhotoAndSync(context: Context, config: Conference): ArrayList<PhotoData>? {
        val photoData = PhotoData()
        // Set photo defaults
        photoData.photoCaption = ""
        photoData.photoGUID = UUID.randomUUID().toString()
        photoData.photoSharing = ""
        photoData.bookmarked = "0"
        photoData.timestamp = "" + System.currentTimeMillis()
        photoData.appEventID = config.account.appEventID
        photoData.appClientID = config.account.appClientID

        val uri = pendingImageUri
        // Without a pending Uri, a toast is shown and null is returned, which handlePhotoResult
        // treats as nothing to open.
        if (uri == null) {
            Toast.makeText(EventScribeApplication.getInstance(), "Unable to save picture.", Toast.LENGTH_LONG).show()
            return null
        }
        // The stored filename is the merged image's file Uri string, or the source Uri string when
        // no banner was merged.
        val filename = mergeBannerImage(context, uri, config.app)
        photoData.filename = filename
        val photoDao = PhotoDao()
        photoDao.save(photoData)

        // Add photo was captured sync request
        val syncDao = SyncDataDao(context, config)
        val sync = SyncData()
        // Read after save, so the sync record uses whatever id save left on photoData; this order
        // must be kept.
        sync.dataId = "" + photoData.id
        sync.dataType = "PhotoData"
        sync.postData = photoData.getSyncPostData(config.account.accountID)
        syncDao.insertSyncData(sync)
        Navigation.startSync(context.applicationContext, sync, null, null)

        val filters = SessionState()
        filters.putLabel("appEventID",
            config.account.appEventID)
        // Returns every photo stored for the event, filtered by appEventID. handlePhotoResult
        // takes the last element as the newly saved photo.
        return photoDao.query(filters) as ArrayList<PhotoData>?
    }

    /**
     * Resolves a Uri to a filesystem path by provider. Primary external-storage documents map to
     * the storage root plus the relative path, downloads and media documents query the _data
     * column, other content Uris query it directly, and file Uris return their path. Anything
     * else, including non-primary storage, returns null.
     */
    @JvmStatic
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids take the form type:relativePath. For example, "primary:DCIM/a.jpg"
                // becomes the external storage root followed by "/DCIM/a.jpg".
                val split = docId.split(":")
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }

                // DownloadsProvider
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // The downloads document id is parsed as a number and appended to the public
                // downloads content Uri. A non-numeric id throws NumberFormatException.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)

                // MediaProvider
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                var contentUri: Uri? = null
                // Only image, video and audio types map to a collection. The _id selection uses
                // the part of the document id after the colon.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri!!, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Return the remote address
            if ("com.google.android.apps.photos.content" == uri.authority) {
                // For the photos authority checked here, the last path segment is returned as it
                // is, without a query.
                return uri.lastPathSegment
            }
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // File
            return uri.path
        }

        return null
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    @JvmStatic
    fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor =
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            // Only the first row is read. A null cursor or no rows gives null, and the finally
            // block closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /** Stores and sends one reporting record through the reporting client. */
    @JvmStatic
    fun sendYourReportDataFromDB(report: ReportingData) {
        // Creates a new ReportingClient with the application context on every call and hands it
        // the record.
        ReportingClient(EventScribeApplication.getInstance(), 0).save(report)
    }
}
