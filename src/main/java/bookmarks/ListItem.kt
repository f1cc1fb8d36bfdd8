/*
 * Wraps one of several conference records, such as attendees, documents, photos, presenters,
 * sponsors and sessions, behind the list-row interface of ConferenceItemBase, so one adapter can
 * show them all. The Type chosen in the constructor decides which class most getters cast item to,
 * and which fields feed the title, header, subhead, icon and bookmark state. toggleBookmark flips
 * the stored flag and, for most types, writes it back through the matching store. Photos can also
 * be deleted from both disk and store. Several visibility and icon choices also depend on hasFlag
 * checks inherited from the base class.
 */
package bookmarks

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.documents.DocumentDao
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.photos.PhotoData
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.sessions.SessionData
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.mydefaultpname.team_members.TeamMemberDao
import com.velnevio.mydefaultpname.galnomex.WhoViewModel

import app.photos.PhotoDao
import app.session.AppUserRepository
import app.util.AppHelper
import app.attendees.BookmarkStore
import images.ImageListItem
import app.items.ConferenceItemBase
import subtitles.SubtitledListItem

import android.view.View
import java.io.File
import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.util.Locale

/**
 * Item for many bookmarkable list views.
 */

class ListItem : ConferenceItemBase {
    /**
     * Fixed at construction, and every cast of item below follows it. If the type does not match
     * item's class, a getter for that type fails with ClassCastException when it runs.
     */
    private val type: Type
    /**
     * Holds the wrapped record. The first two constructors store a Presentation or Presenter
     * wrapper; the others store the object passed in as is.
     */
    private var item: Any? = null

    /**
     * Wraps the raw presentation record in a Presentation built with the conference, so getTitle
     * reads presentationData from the wrapper.
     */
    constructor(item: PresentationData?, conference: Conference?, position: Int) : super(position, conference) {
        this.type = Type.PRESENTATIONS

        this.item = null
        this.item = Presentation(item, conference)
    }

    /**
     * Likewise wraps the presenter record, so bookmark calls and the photo file name go through
     * Presenter.
     */
    constructor(presenter: PresenterData?, conference: Conference?, position: Int) : super(position, conference) {
        this.type = Type.PRESENTERS

        this.item = null
        this.item = Presenter(presenter, conference)
    }

    /**
     * Used without a conference. The caller picks the type and must pass a record of the class
     * that type is cast to.
     */
    constructor(item: Serializable?, position: Int, type: Type) : super(position) {
        this.type = type
        this.item = item
    }


    /**
     * Stores the poster presenter record directly as a SPEAKER item.
     */
    constructor(posterPresenterData: PosterPresenterData, conference: Conference, position: Int) : super(position, conference) {
        this.type = Type.SPEAKER
        this.item = posterPresenterData
    }

    /**
     * General form with no checks, so type and item class must agree for the casts in the getters
     * to succeed.
     */
    constructor(item: Any?, conference: Conference?, position: Int, type: Type) : super(position, conference) {
        this.type = type
        this.item = item
    }

    /**
     * Returns one of the View visibility constants. INVISIBLE keeps the icon's space in the row,
     * while GONE removes it.
     */
    override fun getIconVisibility(): Int {
        return when(type) {
            Type.PHOTOS -> View.VISIBLE
            Type.PRESENTERS -> if(hasFlag(33554432)) View.INVISIBLE else View.GONE
            Type.POSTER_SPEAKERS -> if(hasFlag(33554432)) View.INVISIBLE else View.GONE
            Type.ALBUMS -> AppHelper.hasText((item as AppUser).photo).let {
                if (hasFlag(33554432) && it) View.INVISIBLE else View.GONE
            }
            // A speaker with an empty photo URL hides the icon entirely; any other value shows it.
            Type.SPEAKER -> (item as PosterPresenterData).photoUrl.isEmpty().let {
                if (it) View.GONE else View.VISIBLE
            }
            // The flag check comes first, so a set flag hides the logo even when one exists. With
            // the flag clear, a missing logo leaves a blank space the size of the icon.
            Type.SPONSORS -> (item as BoothData).hasLogo().let {
                if (hasFlag(67108864)) View.GONE
                else if (!it) View.INVISIBLE
                else View.VISIBLE
            }
            else -> View.GONE
        }
    }

    /**
     * Gives size text only for photos, and only when the filename parses as a file URI and the
     * file exists; otherwise it returns an empty string.
     */
    override fun getFileSize(): String {
        if (type != Type.PHOTOS) return ""

        var photoSize = ""

        try {
            // URI parsing throws URISyntaxException on bad syntax, and File(URI) throws
            // IllegalArgumentException for a URI that is not an absolute file URI. Both are caught
            // below and leave photoSize empty.
            val file = File(URI((item as PhotoData).filename))

            if (file.exists()) {
                val size =
                    file.length() / 1024.0 / 1024.0 // Bytes, / 1024 for KB, / 1024 for MB

                val df = DecimalFormat("#.00") // Cap the decimals to two places
                // For example, 1572864 bytes is 1.5 MB and formats as 1.50, giving 1.50MB. A value
                // below one, such as 0.5, formats as .50 because the pattern's integer digit is
                // optional. The decimal separator follows the default locale.
                val output = df.format(size)
                photoSize = "${output}MB"
            }
        } catch (ignore: URISyntaxException) {

        } catch (ignored: IllegalArgumentException) {

        }


        return photoSize

    }

    /**
     * Attendees, documents, photos, team members and albums store the flag as text read through
     * isTrueValue, while the other types ask their wrapper objects. Types not listed are never
     * bookmarked.
     */
    override fun isBookmarked(): Boolean {
        return when(type) {
            Type.POSTER_SPEAKERS -> (item as PosterSpeaker).isBookmarked
            Type.PRESENTERS -> (item as Presenter).isBookmarked
            Type.ATTENDEES -> AppHelper.isTrueValue((item as AttendeeData).bookmarked)
            Type.DOCUMENTS -> AppHelper.isTrueValue((item as DocumentData).bookmarked)
            Type.PHOTOS -> AppHelper.isTrueValue((item as PhotoData).bookmarked)
            Type.TEAM_MEMBERS -> AppHelper.isTrueValue((item as TeamMember).bookmarked)
            Type.ALBUMS -> AppHelper.isTrueValue((item as AppUser).bookmarked)
            Type.SPEAKER -> (item as PosterPresenterData).isBookmarked()
            else -> false
        }
    }

    /**
     * Only photos carry a date: their timestamp, or an empty string when it has no text. Pairs
     * with hasDateText.
     */
    override fun getDateText(): String? {
        if (type == (Type.PHOTOS)) {
            val dateText: String? = (item as PhotoData).timestamp

            return if (AppHelper.hasText(dateText)) {
                dateText
            } else ""
        }

        return ""
    }

    /**
     * Returns an empty string for SPEAKER items and null for all other types.
     */
    override fun getExtraText(): String? {
        if (type == (Type.SPEAKER)) return ""

        return null
    }


    /**
     * Eight types are always bookmarkable; the rest fall through to a runtime type check on this
     * object.
     */
    override fun isBookmarkable(): Boolean {
        when(type) {
            Type.ALBUMS -> return true
            Type.ATTENDEES -> return true
            Type.DOCUMENTS -> return true
            Type.PHOTOS -> return true
            Type.POSTER_SPEAKERS -> return true
            Type.SPEAKER -> return true
            Type.PRESENTERS -> return true
            Type.TEAM_MEMBERS -> return true
            else -> {}
        }

        return (this as Any) is WhoViewModel
    }

    /**
     * Event chooser, speaker and photo rows always report an icon. The others depend on their
     * photo or logo field or on inherited flags.
     */
    override fun hasIcon(): Boolean {
        when(type) {
            Type.EVENT_CHOOSER -> return true
            Type.SPEAKER -> return true
            Type.PHOTOS -> return true
            // For PRESENTERS, getIconUrl always returns a fixed prefix plus the file name. The
            // text check therefore passes, and the result follows the flag alone.
            Type.PRESENTERS -> return hasFlag(33554432) && AppHelper.hasText(getIconUrl())
            Type.POSTER_SPEAKERS -> return AppHelper.hasText((item as PosterSpeaker).getPhotoFileName())
            Type.TEAM_MEMBERS -> return AppHelper.hasText((item as TeamMember).photo)
            Type.SPONSORS -> return (item as BoothData).hasLogo() && !hasFlag(67108864)
            Type.ALBUMS -> return hasFlag(33554432) && AppHelper.hasText((item as AppUser).photo)
            else -> {}
        }

        // Types not handled above fall back to a runtime type check on this object.
        return (this as Any) is ImageListItem
    }

    /**
     * Names are built as last name, comma, first name. Photos get an empty title, and any type
     * without a branch falls through to an empty string.
     */
    override fun getTitle(): String? {
        when(type) {
            Type.ATTENDEES -> return (item as AttendeeData).lastName + ", " + (item as AttendeeData).firstName
            Type.TEAM_MEMBERS -> return (item as TeamMember).lastName + ", " + (item as TeamMember).firstName

            Type.PHOTOS -> return ""

            Type.DOCUMENTS -> return (item as DocumentData).title
            Type.PRESENTERS -> return (item as Presenter).presenterData.fulln2
            Type.SPONSORS -> return (item as BoothData).getCompanyDisplayName(false)

            Type.SPEAKER -> return (item as PosterPresenterData).ln + ", " + (item as PosterPresenterData).fn

            Type.POSTER_SPEAKERS -> return (item as PosterSpeaker).let {
                if (hasFlag(1024)) {
                    "${it.getLastName()}, ${it.getFirstName()}"

                } else {
                    "${it.getLastName()}, ${it.getFirstName()}"

                }
            }

            Type.PRESENTATIONS -> return (item as Presentation).presentationData.title

            // With both parts non-empty this gives, for example, Lee, Ann. If either part is
            // empty, the two are joined with no separator, so a blank first name leaves just Lee.
            Type.ALBUMS -> {
                return (item as AppUser).let {
                    if (!it.lastName.equals("") && !it.firstName.equals("")) {
                        "${it.lastName}, ${it.firstName}"
                    } else {
                        "${it.lastName}${it.firstName}"
                    }
                }
            }

            Type.SESSIONS -> return (item as SessionData).sessionName

            // The event name is wrapped in an HTML bold element before it is returned.
            Type.EVENT_CHOOSER -> return  (item as AppInfo).eventName.let {
                "<b>$it</b>"
            }

        }

        return ""

    }

    /**
     * Sessions and event chooser rows always have a subhead. Attendees have one only when the flag
     * checked here is set, matching getSubhead, and albums only when an organization is present.
     */
    override fun hasSubhead(): Boolean {
        when(type) {
            Type.ATTENDEES -> return hasFlag(1073741824)
            Type.ALBUMS -> return AppHelper.hasText((item as AppUser).organization)
            Type.SESSIONS -> return true
            Type.EVENT_CHOOSER -> return true
            else -> {}
        }
        return (this as Any) is SubtitledListItem
    }

    /**
     * Returns the section header text. Name-based types give a single letter; documents, sessions
     * and sponsors give their group, label or level text. Unlisted types get an empty string.
     */
    override fun getHeader(): String? {
        when(type) {
            // An empty last name gives an empty header.
            Type.ATTENDEES -> return (item as AttendeeData).lastName.uppercase(Locale.getDefault()).take(1)
            Type.DOCUMENTS -> return (item as DocumentData).group
            // Poster speakers get a header letter only when flag 2 is set and a last name exists;
            // otherwise the result is null rather than empty. Unlike the attendee branch, the
            // letter keeps its case.
            Type.POSTER_SPEAKERS -> return if (hasFlag(2) && AppHelper.hasText((item as PosterSpeaker).getLastName())) {
                (item as PosterSpeaker).getLastName().substring(0, 1)
            } else {
                null
            }
            Type.SESSIONS -> return (item as SessionData).ssLabel
            // An empty ln gives an empty header.
            Type.SPEAKER -> return (item as PosterPresenterData).ln.take(1)
            Type.SPONSORS -> return (item as BoothData).sponsorLevelLabel
            else -> {}
        }

        return ""
    }

    /**
     * Attendees return the company only under the same flag that hasSubhead checks, and null
     * otherwise. Sessions give start and end joined by a dash, for example 09:00 - 10:00.
     */
    override fun getSubhead(): String? {
        when(type) {

            Type.EVENT_CHOOSER -> return (item as AppInfo).eventDate

            Type.ATTENDEES -> return if (hasFlag(1073741824)) {
                (item as AttendeeData).company
            } else {
                null
            }

            Type.ALBUMS -> return (item as AppUser).organization

            Type.SESSIONS -> return "${(item as SessionData).sessionTimeStart} - ${(item as SessionData).sessionTimeEnd}"
            else -> {}
        }

        return ""
    }

    /**
     * Photos return their stored filename, speakers join photoUrl and photo with no separator, and
     * presenters prefix the photo file name with a fixed base URL. Unlisted types return an empty
     * string.
     */
    override fun getIconUrl(): String? {
        when(type) {
            Type.EVENT_CHOOSER -> return (item as AppInfo).eventAlbumCover
            Type.PRESENTERS -> return "http://media.example/uploads/photos/" + (item as Presenter).presenterPhotoFileName
            Type.SPONSORS -> return (item as BoothData).bitmapURL
            Type.TEAM_MEMBERS -> return (item as TeamMember).photo
            Type.PHOTOS -> return (item as PhotoData).filename
            Type.POSTER_SPEAKERS -> return (item as PosterSpeaker).getPhotoUrl()
            Type.ALBUMS -> return (item as AppUser).photo
            Type.SPEAKER -> return (item as PosterPresenterData).photoUrl + (item as PosterPresenterData).photo
            else -> {}
        }
        return ""
    }

    /**
     * True only for photos, the one type for which getFileSize can return text.
     */
    override fun hasFileSize(): Boolean {
        when (type) {
            Type.PHOTOS -> return true
            else -> {}
        }
        return false
    }

    override fun isHighlighted(): Boolean {
        return false
    }

    /**
     * True only for photos, matching getDateText.
     */
    override fun hasDateText(): Boolean {
        when (type) {
            Type.PHOTOS -> return true
            else -> {}
        }
        return false
    }

    /**
     * Flips the bookmark of the wrapped record; unlisted types are left unchanged.
     */
    override fun toggleBookmark() {
        when (type) {
            ListItem.Type.POSTER_SPEAKERS -> {
                (item as PosterSpeaker).toggleBookmark(!(item as PosterSpeaker).isBookmarked)
            }
            ListItem.Type.PRESENTERS -> {
                (item as Presenter).toggleBookmark(!(item as Presenter).isBookmarked)
            }
            ListItem.Type.ATTENDEES -> {
                // The store is built from the application instance on each toggle.
                val dao = BookmarkStore(
                    EventScribeApplication.getInstance()
                )

                // prepareUpdate receives the record before the flag changes and update receives it
                // after, so the flip must stay between the two calls.
                dao.prepareUpdate(this.item as AttendeeData)
                // isBookmarked reads the current text flag, so a true value becomes 0 and any
                // value it does not treat as true becomes 1.
                if (this.isBookmarked()) {
                    (this.item as AttendeeData).bookmarked = "0"
                } else {
                    (this.item as AttendeeData).bookmarked = "1"
                }

                dao.update(this.item as AttendeeData)
            }
            ListItem.Type.DOCUMENTS -> {
                val dao = DocumentDao(
                    EventScribeApplication.getInstance()
                )

                dao.prepareUpdate(this.item as DocumentData)
                (this.item as DocumentData).toggleBookmark()
                dao.update(this.item as DocumentData)
            }
            // Photos flip the text flag the same way, but go straight to update with no
            // prepareUpdate call.
            ListItem.Type.PHOTOS -> {
                if (AppHelper.isTrueValue((item as PhotoData).bookmarked)) {
                    (item as PhotoData).bookmarked = "0"
                } else {
                    (item as PhotoData).bookmarked = "1"
                }
                PhotoDao().update(item as PhotoData)
            }
            ListItem.Type.TEAM_MEMBERS -> {
                /* Init the dao to be used */
                val tmDao = TeamMemberDao(
                    EventScribeApplication.getInstance()
                )

                tmDao.prepareUpdate(this.item as TeamMember)
                (this.item as TeamMember).toggleBookmark()
                tmDao.update(this.item as TeamMember)
            }
            // The store class is fully qualified here because app.session.AppUserRepository is
            // also imported under the same simple name.
            ListItem.Type.ALBUMS -> {
                val dao = com.velnevio.mydefaultpname.appusers.AppUserRepository(
                    EventScribeApplication.getInstance()
                )

                dao.prepareUpdate(this.item as AppUser)
                (this.item as AppUser).bookmarked = if (this.isBookmarked()) "0" else "1"
                dao.update(this.item as AppUser)
            }
            ListItem.Type.SPEAKER -> {
                (item as PosterPresenterData).toggleBookmark(!(item as PosterPresenterData).isBookmarked())
            }
            else -> {}
        }
    }

    /**
     * Returns true only when a photo file existed and was deleted. Every other type returns false
     * without touching any store.
     */
    fun deleteFile(): Boolean {
        var deleted = false

        when(type) {
            Type.PHOTOS -> {
                // The row is deleted from the store even when the file is missing or cannot be
                // deleted; the return value only reports the file deletion. The filename is parsed
                // as a URI, as in getFileSize, falling back to a plain path.
                val photoFile = try {
                    File(URI((item as PhotoData).filename))
                } catch (ignore: URISyntaxException) {
                    File((item as PhotoData).filename)
                } catch (ignored: IllegalArgumentException) {
                    File((item as PhotoData).filename)
                }
                PhotoDao().delete(item as PhotoData)
                if (photoFile.exists()) deleted = photoFile.delete()
            } else -> {

            }
        }


        return deleted
    }


    // Declaration order matters: each constant's ordinal is the item's type code.
    enum class Type {
        EVENT_CHOOSER, ALBUMS, ATTENDEES, SPONSORS, DOCUMENTS, PHOTOS, POSTER_SPEAKERS, PRESENTATIONS, SPEAKER, PRESENTERS, SESSIONS, TEAM_MEMBERS,

        }
}
