/*
 * Holds one presentation row mapped to a database table through ORMLite annotations, with most
 * columns kept as nullable Strings and turned into booleans, numbers or display text by computed
 * properties. Flag-like columns such as bookmarked, checkinFlag and the private ars go through
 * AppHelper.isTrueValue. The per-speaker list slideSpeakerData is stored in one column and feeds
 * the slide, audio and PDF lookups. thumbnailUrl, getThumbnailFilename and the two getSlidesCount
 * overloads call one another and need a Conference, whose config and account choose the file name
 * pattern and whether real slide counts are returned.
 */
package com.velnevio.mydefaultpname.presentations

import app.util.AppHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.stream.Collectors

/**
 * Besides the ORMLite mapping, instances are Java-serializable, and the fixed serialVersionUID in
 * the companion object keeps that serialized form stable.
 */
class PresentationData : FilterConfig, Serializable {
	/**
	 * id = true makes presentationID the primary key, so lookups and updates by id use this
	 * string.
	 */
	@DatabaseField(columnName = "presentationID", id = true)
	var id: String? = null
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	var appEventID: String? = null
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	var appClientID: String? = null
	@DatabaseField(columnName = "presentationChangeToken")
	var changeToken: String? = null
	@DatabaseField(columnName = "presentationNumber")
	var number: String? = null
	@DatabaseField(columnName = "presentationRoom")
	var room: String? = null
	@DatabaseField(columnName = "presentationTitle")
	var title: String? = null
	@DatabaseField(columnName = "presentationDate")
	var date: String? = null
	@DatabaseField(columnName = "presentationTimeStart")
	var start: String? = null
	@DatabaseField(columnName = "presentationTimeEnd")
	var end: String? = null
	@DatabaseField(columnName = "presentationAbstractText")
	var `abstract`: String? = null
	@DatabaseField(columnName = "presentationAbstractTextShort")
	var presentationAbstractTextShort: String? = null
	@DatabaseField(columnName = "presentationKeywords")
	var presentationKeywords: String? = null
	@DatabaseField(columnName = "presentationLearningObjectives")
	var presentationLearningObjectives: String? = null
	@DatabaseField(columnName = "presentationTargetAudience")
	var presentationTargetAudience: String? = null
	@DatabaseField(columnName = "presentationAuthors")
	var presentationAuthors: String? = null
	@DatabaseField(columnName = "presentationSlidesCount", defaultValue = "0")
	var slideCount: String? = "0"
	@DatabaseField(columnName = "updatedSlidesCount", defaultValue = "0")
	var updatedSlideCount: String? = "0"

	@DatabaseField(columnName = "courseName")
	var courseName: String? = null
	@DatabaseField(columnName = "trackName")
	var trackName: String? = null
	@DatabaseField(columnName = "sessionNumber")
	var sessionNumber: String? = null
	@DatabaseField(columnName = "sessionName")
	var sessionName: String? = null
	@DatabaseField(columnName = "sessionID")
	var sessionID: String? = null

	@DatabaseField(columnName = "presentationTimeStartUNIX")
	var startUNIX: String? = null
	@DatabaseField(columnName = "presentationSlidesChangeToken")
	var slidesChangeToken: String? = null

	@DatabaseField(columnName = "scheduleCode")
	var scheduleCode: String? = null
	@DatabaseField(columnName = "scheduleCode2")
	var scheduleCode2: String? = null
	@DatabaseField(columnName = "PresentationSynchStamp")
	var presentationSynchStamp: String? = null
	/**
	 * The column defaults to "0" but the Kotlin field starts as null; isBookmarked treats both
	 * through AppHelper.isTrueValue.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	var bookmarked: String? = null
	@DatabaseField(columnName = "favoriteSource")
	var favSource: String? = null

	@DatabaseField(columnName = "presentation2xSize")
	var size: String? = null
	@DatabaseField(columnName = "updatedPresentation2xSize")
	var updatedSize: String? = null
	@DatabaseField(columnName = "presentationPDF")
	var pdf: String? = null
	@DatabaseField(columnName = "authorsDisplay")
	var authorsDisplay: String? = null
	@DatabaseField(columnName = "mp3Segments")
	var mp3Segs: String? = null
	@DatabaseField(columnName = "updatedMp3Segments")
	var updatedMp3Segs: String? = null
	@DatabaseField(columnName = "presentationTimeEndUNIX")
	var endUNIX: String? = null
	@DatabaseField(columnName = "isPortraitImage")
	var isPortraitImage: String? = null
	@DatabaseField(columnName = "harvPresID")
	var harvPID: String? = null
	@DatabaseField(columnName = "eventCalendarID")
	var eventCalendarID: String? = null

	// Note: This is not persisted
	var tempSpaceUsed: String? = null

	@DatabaseField(columnName = "presentationSlidesChangeUNIXstamp")
	var slidesUnixStamp: String? = null
	@DatabaseField(columnName = "buttons")
	var buttons: String? = null
	@DatabaseField(columnName = "presenters")
	var presenters: String? = null
	@DatabaseField(columnName = "PresentationTitleSorting")
	var titleSorting: String? = null
		set(str) {
			// Keeps only ASCII letters, digits and spaces, so "Q&A: Part 2" becomes "QA Part 2";
			// assigning null through this setter throws at the !!.
			field = str!!.replace("[^A-Za-z0-9 ]".toRegex(), "")
		}
	@DatabaseField(columnName = "urlVideo")
	var urlVideo: String? = null
	@DatabaseField(columnName = "urlEval")
	var urlEval: String? = null
	@DatabaseField(columnName = "urlOther")
	var urlOther: String? = null
	@DatabaseField(columnName = "aal")
	var aal: String? = null
	@DatabaseField(columnName = "timeDisplay")
	var timeDisplay: String? = null
	@DatabaseField(columnName = "sID")
	var sid: String? = null
	@DatabaseField(columnName = "customPresValues")
	var customPresValues: String? = null
	var filesize: Long = 0
	@DatabaseField(columnName = "sessionStartUnix")
	var sessionStartUnix: String? = null
	@DatabaseField(columnName = "sessionEndUnix")
	var sessionEndUnix: String? = null
	@DatabaseField(columnName = "sessionStart")
	var sessionStart: String? = null
	@DatabaseField(columnName = "sessionEnd")
	var sessionEnd: String? = null
	@DatabaseField(columnName = "numberSorting")
	var numberSorting: String? = null
	@DatabaseField(columnName = "trackBG")
	var trackBG: String? = null
	@DatabaseField(columnName = "trackFG")
	var trackFG: String? = null
	@DatabaseField(columnName = "badges")
	var badges: String? = null
	/**
	 * Private with a setter that accepts only a non-null String; its value is read only through
	 * canCheckIn.
	 */
	@DatabaseField(columnName = "checkinFlag")
	private var checkinFlag: String? = null

	fun setCheckinFlag(checkinFlag: String) {
		this.checkinFlag = checkinFlag
	}

	/**
	 * Returns globalCheckInRule only when it equals "Global", so the result is then the literal
	 * "Global"; any other value falls back to this presentation's own checkinRule column.
	 */
	fun getCheckInRule(configInfo: ConfigInfo): String? {
		return if (configInfo.globalCheckInRule == "Global") {
			configInfo.globalCheckInRule
		} else {
			checkinRule
		}
	}

	fun canCheckIn(): Boolean {
		return AppHelper.isTrueValue(checkinFlag)
	}

	@DatabaseField(columnName = "checkinRule")
	var checkinRule: String? = null
	@DatabaseField(columnName = "custom1")
	var custom1: String? = null
	@DatabaseField(columnName = "custom2")
	var custom2: String? = null
	@DatabaseField(columnName = "custom3")
	var custom3: String? = null
	@DatabaseField(columnName = "custom4")
	var custom4: String? = null
	@DatabaseField(columnName = "custom5")
	var custom5: String? = null
	@DatabaseField(columnName = "category")
	var category: String? = null
	/**
	 * Reads the private ars column declared further down, which only setArs or the database
	 * mapping fills.
	 */
	val hasArs: Boolean
		get() = AppHelper.isTrueValue(ars)
	@DatabaseField(columnName = "sessionType")
	var sessionType: String? = null
	@DatabaseField(columnName = "creditHours")
	var ceHours: String? = null
	@DatabaseField(columnName = "hasARS")
	private var ars: String? = null

	fun setArs(ars: String) {
		this.ars = ars
	}

	@DatabaseField(columnName = "multiTracks")
	var multiTracks: String? = null
	@DatabaseField(columnName = "pdfUnlockCodes")
	var pdfUnlockCodes: String? = null
	@DatabaseField(columnName = "audioUnlockCodes")
	var audioUnlockCodes: String? = null
	@DatabaseField(columnName = "scheduleCodeApp")
	var scheduleCodeApp: String? = null
	@DatabaseField(columnName = "bitly")
	var bitly: String? = null
	@DatabaseField(columnName = "redText")
	var redText: String? = null
	@DatabaseField(columnName = "blueText")
	var blueText: String? = null
	@DatabaseField(columnName = "yellowText")
	var yellowText: String? = null
	@DatabaseField(columnName = "scheduleCode3")
	var scheduleCode3: String? = null
	@DatabaseField(columnName = "blockFav", defaultValue = "0")
	var blockFav: String? = null

	@DatabaseField(columnName = "urlLiveStream")
	var urlLiveStream: String? = null
	@DatabaseField(columnName = "notes")
	var notes: String? = null
	var sessionHeaderStart: String? = null
	val isBookmarked: Boolean
		get() = AppHelper.isTrueValue(bookmarked)
	val hasNotes: Boolean
		get() = !AppHelper.isBlank(notes)

	/**
	 * Copies exactly bookmarked, authorsDisplay and eventCalendarID from oldData; every other
	 * field of this object keeps its current value.
	 */
	fun copyLocalData(oldData: PresentationData) {
		bookmarked = oldData.bookmarked
		authorsDisplay = oldData.authorsDisplay
		eventCalendarID = oldData.eventCalendarID
	}

	val timeLength: String
		get() {
			try {
				// Both stamps are in seconds, so startUNIX "1000" and endUNIX "4600" give "60
				// minutes"; integer division drops leftover seconds. Non-numeric text yields "",
				// but a null stamp throws from the !!, which the NumberFormatException handler
				// does not catch.
				val endTime = endUNIX!!.toLong()
				val startTime = startUNIX!!.toLong()
				return "${(endTime - startTime) / 60} minutes"
			} catch (e: NumberFormatException) {
			}

			return ""
		}

	// On-demand presentations are placed on the first day of the year from 1:00 AM to 2:00 AM
	val isOnDemand: Boolean
		get() {
			val c: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
			// Appending "000" turns the seconds stamp into milliseconds, e.g. "3600" becomes
			// 3600000; a null or non-numeric startUNIX makes toLong throw NumberFormatException.
			c.setTimeInMillis((startUNIX + "000").toLong())

			// The day is read in UTC, while the hour check compares the start and end display
			// strings exactly, so any other formatting fails it.
			val dayValid = c.get(Calendar.DAY_OF_YEAR) == 1
			val startTime = start == "1:00 AM"
			val endTime = end == "2:00 AM"

			return (dayValid && startTime && endTime)
		}
	var superSessionLabel: String? = null
	var superSessionOrder: String? = "0"

	val isExternalFav: Boolean
		get() {
			return if (favSource != null) {
				// Case-insensitive, so "external" and "EXTERNAL" also count; a null favSource is
				// false.
				favSource.equals("External", ignoreCase = true)
			} else {
				false
			}
		}
	/**
	 * The whole list is written to and read from this one column as a serialized object, not as
	 * separate rows.
	 */
	@DatabaseField(columnName = "presentationSpeakerData", dataType = DataType.SERIALIZABLE)
	var slideSpeakerData: ArrayList<SlideSpeakerData>? = null

	fun hasSlideSpeakerData(): Boolean {
		return if (slideSpeakerData != null) {
			slideSpeakerData!!.isNotEmpty()
		} else false
	}

	/**
	 * Returns the id of the list's first entry, or null only when the list itself is null.
	 */
	val getFirstSpeakerID: Int?
		get() {
			if (slideSpeakerData != null) {
				// Reads the first entry of the list, and an empty list throws
				// IndexOutOfBoundsException.
				val index: Int = 0
				return slideSpeakerData!![index].id
			}
			return null
		}
	val thumbnailUrl: String
		get() {
			var url = ""

			// Without a conference or its config the result is the empty string.
			val conference: Conference? = Conference.getConference(appEventID)
			if (conference != null && conference.config != null) {
				val conf = conference.config
				url = AppHelper.getSlideBaseUrl(conference!!)
				try {
					var speaker: SlideSpeakerData? = null
					// Keeps the last speaker whose slideVersion and slideCount are both above
					// zero; a null slideSpeakerData throws here and the catch below falls back to
					// getThumbnailFilename.
					for (s in slideSpeakerData!!) {
						if (s.slideVersion > 0 && s.slideCount > 0) {
							speaker = s
						}
					}
					if (conf.hasVersionedSlides() && speaker != null) {
						// The version is reread through getSlideSpeakerDataForSpeaker, which
						// returns the last entry with that id, so with harvPID "55", speaker id 7
						// and version 2 the name becomes "55-7-002-001.jpg".
						val versionCode: Int = getSlideSpeakerDataForSpeaker(speaker.id)!!.slideVersion
						url = url + String.format("%s-%s-%03d-%03d.jpg",
								harvPID, speaker.id, versionCode, 1)
					} else {
						url += getThumbnailFilename(conference!!)
					}
				} catch (e: Exception) {
					url += getThumbnailFilename(conference!!)
				}
			}

			return url
		}

	/**
	 * With slideFmt "1" the name joins client, event and presentation ids, e.g. "C-E-P-001.jpg";
	 * otherwise appEventID "12" and harvPID "55" give "U-12-55-001.jpg" when the updated count is
	 * above zero and "12-55-001.jpg" when not.
	 */
	fun getThumbnailFilename(conference: Conference): String {
		val conf = conference.config
		var url = ""
		if (conf.slideFmt == "1") {
			url = String.format("%s-%s-%s-%03d.jpg", appClientID, appEventID, id, 1)
		} else {
			// Speaker id -1 finds an entry only if a speaker actually has that id, so the count
			// normally comes from updatedSlideCount, or is 1 when the viewer lacks access.
			if (getSlidesCount(true, -1, conference) > 0) {
				url = String.format("U-%s-%s-%03d.jpg", appEventID, harvPID, 1)
			} else {
				url = String.format("%s-%s-%03d.jpg", appEventID, harvPID, 1)
			}
		}
		return url
	}

	fun getSlidesCount(updatedSlides: Boolean,
					   speakerID: Int, conference: Conference): Int {
		// Without access to the slides only one slide is counted
		val pres: Presentation = Presentation(this, conference)
		// The access check comes first, so a viewer without access always gets 1, even when every
		// stored count is 0.
		if (!AppHelper.canViewPresentation(conference.account, conference.config, pres)) {
			return 1
		}

		// A matching speaker entry wins and ignores updatedSlides; only without one are the
		// presentation-level counts parsed, and a blank count gives 0.
		val speaker: SlideSpeakerData? = getSlideSpeakerDataForSpeaker(speakerID)
		if (speaker != null) {
			return speaker.slideCount
		}

		if (updatedSlides) {
			if (AppHelper.hasText(updatedSlideCount)) {
				return Integer.parseInt(updatedSlideCount)
			}
		} else {
			if (AppHelper.hasText(slideCount)) {
				return Integer.parseInt(slideCount)
			}
		}
		return 0
	}

	// Sums the slide counts of all speakers, or uses the presentation's own count when there are none
	fun getSlidesCount(updatedSlides: Boolean, conference: Conference): Int {
		var count: Int = 0
		val speakerIDs: ArrayList<Int> = speakerIDs
		if (speakerIDs.size > 0) {
			for (id in speakerIDs) {
				// Each id came from the list, so the lookup finds its entry and the false flag has
				// no effect; speakers with 4, 0 and 2 slides sum to 6, and without access three
				// speakers give 3. Repeated ids are counted once per occurrence, each with the
				// last entry's count.
				count += getSlidesCount(false, id, conference)
			}
		} else {
			count += getSlidesCount(updatedSlides, -1, conference)
		}
		return count
	}

	val dateNoYear: String
		get() {
			// Removes only a trailing ", 20" plus two digits whose first is 1 to 9, so "Session A,
			// 2099" becomes "Session A" while ", 2005" stays; a null date throws.
			val regex: String = ", 20[1-9][0-9]$"
			return date!!.replaceFirst(regex.toRegex(), "")
		}

	fun userHasCorrectUnlockCode(): Boolean {
		val presUnlockCode: String? = pdfUnlockCodes
		// The user's codes come from the account details held by the application object and are
		// matched against this presentation's codes by AppHelper.containsAnyTag.
		val userUnlockCodes = EventScribeApplication.getAccountDetails().getAccountUCodesPDF()

		return AppHelper.containsAnyTag(userUnlockCodes,
				presUnlockCode)
	}

	fun userHasCorrectAudioUnlockCode(): Boolean {
		val presUnlockCode: String? = audioUnlockCodes
		// Same check as userHasCorrectUnlockCode, but using the audio codes on both sides.
		val userUnlockCodes = EventScribeApplication.getAccountDetails().getAccountUCodesMp3()

		return AppHelper.containsAnyTag(userUnlockCodes,
				presUnlockCode)
	}

	fun hasAudio(speakerID: Int): Boolean {

		var hasAudio: Boolean? = null
		// Uses the first entry with speakerID; if none matches, or the list is null, the final !!
		// throws instead of returning false.
		for (s in slideSpeakerData!!) {
			if (s.id == speakerID) {
				hasAudio = (s.slidesAudio > 0)
				break
			}
		}
		return hasAudio!!
	}

	fun hasSlides(conference: Conference): Boolean {
		// Without view access each overload returns at least 1, so this is then true whatever the
		// stored counts are.
		return getSlidesCount(false, conference) > 0 ||
				getSlidesCount(true, conference) > 0
	}

	fun hasAudio(audioPermissions: AudioPermissions): Boolean {

		// Check to see that we actually have audio for this presentation and that the user
		// is allowed to listen to that audio.

		val hasAudio = AppHelper.hasText(aal) && audioPermissions.canPlayAudio(aal) && ((AppHelper.isTrueValue(mp3Segs) || AppHelper.isTrueValue(updatedMp3Segs)))
		return hasAudio
	}

	/**
	 * Returns "" when the list is null, empty or has no entry for speakerID; the first matching
	 * entry wins.
	 */
	fun getSlidePdfFileName(speakerID: Int): String {
		var name = ""
		if (slideSpeakerData == null) {
			return name
		}
		if (slideSpeakerData!!.size > 0) {
			for (p in slideSpeakerData!!) {
				if (p.id == speakerID) {
					name = p.slidePdfFileName
					break
				}
			}
		}
		return name
	}

	fun getHandoutPdfFileName(speakerID: Int): String {
		var name = ""
		// Unlike getSlidePdfFileName there is no null check, so a null list throws here; no match
		// returns "".
		if (slideSpeakerData!!.size > 0) {
			for (p in slideSpeakerData!!) {
				if (p.id == speakerID) {
					name = p.handoutPdfFileName
					break
				}
			}
		}
		return name
	}

	fun getSlideSpeakerDataForSpeaker(speakerID: Int): SlideSpeakerData? {
		if (slideSpeakerData == null) {
			return null
		}
		// Keeps every entry with the id and returns the last one, whereas the lookups that loop
		// with break take the first.
		val filterList: MutableList<SlideSpeakerData> = slideSpeakerData!!.stream()
				.filter({ speaker -> speaker.id == speakerID })
				.collect(Collectors.toList())
		return if (filterList.isEmpty()) null else filterList[filterList.size - 1]
	}

	fun getHasSlidesForSpeaker(speakerID: Int): Boolean {
		var hasSlides: Boolean? = null
		// First matching entry decides; no match or a null list throws at the final !!.
		for (p in slideSpeakerData!!) {
			if (p.id == speakerID) {
				hasSlides = p.slideCount > 0
				break
			}
		}
		return hasSlides!!
	}

	/**
	 * Builds a new list on each call, in list order and with repeated ids kept; empty when
	 * slideSpeakerData is null.
	 */
	val speakerIDs: ArrayList<Int>
		get() {
			val ids: ArrayList<Int> = ArrayList<Int>()
			if (slideSpeakerData == null) {
				return ids
			}
			for (speaker in slideSpeakerData!!) {
				ids.add(speaker.id)
			}
			return ids
		}

	override fun toString(): String {
		// Includes the non-persisted tempSpaceUsed, filesize and superSession values, and leaves
		// out checkinFlag, ars and checkinRule, among others.
		return "PresentationData(id=$id, appEventID=$appEventID, appClientID=$appClientID, changeToken=$changeToken, number=$number, room=$room, title=$title, date=$date, start=$start, end=$end, Abstract=${`abstract`}, presentationAbstractTextShort=$presentationAbstractTextShort, presentationKeywords=$presentationKeywords, presentationLearningObjectives=$presentationLearningObjectives, presentationTargetAudience=$presentationTargetAudience, presentationAuthors=$presentationAuthors, slideCount=$slideCount, updatedSlideCount=$updatedSlideCount, courseName=$courseName, trackName=$trackName, sessionNumber=$sessionNumber, sessionName=$sessionName, startUNIX=$startUNIX, slidesChangeToken=$slidesChangeToken, scheduleCode=$scheduleCode, scheduleCode2=$scheduleCode2, PresentationSynchStamp=$presentationSynchStamp, bookmarked=$bookmarked, favSource=$favSource, size=$size, updatedSize=$updatedSize, pdf=$pdf, authorsDisplay=$authorsDisplay, mp3Segs=$mp3Segs, updatedMp3Segs=$updatedMp3Segs, sessionID=$sessionID, endUNIX=$endUNIX, isPortraitImage=$isPortraitImage, harvPID=$harvPID, eventCalendarID=$eventCalendarID, tempSpaceUsed=$tempSpaceUsed, slidesUnixStamp=$slidesUnixStamp, buttons=$buttons, presenters=$presenters, titleSorting=$titleSorting, urlVideo=$urlVideo, urlEval=$urlEval, urlOther=$urlOther, aal=$aal, timeDisplay=$timeDisplay, sID=$sid, customPresValues=$customPresValues, filesize=$filesize, sessionStartUnix=$sessionStartUnix, sessionEndUnix=$sessionEndUnix, sessionStart=$sessionStart, sessionEnd=$sessionEnd, numberSorting=$numberSorting, trackBG=$trackBG, trackFG=$trackFG, badges=$badges, custom1=$custom1, custom2=$custom2, custom3=$custom3, custom4=$custom4, custom5=$custom5, category=$category, sessionType=$sessionType, multiTracks=$multiTracks, pdfUnlockCodes=$pdfUnlockCodes, scheduleCodeApp=$scheduleCodeApp, bitly=$bitly, superSessionLabel=$superSessionLabel, superSessionOrder=$superSessionOrder, favSouce=$favSource, slideSpeakerData=$slideSpeakerData)"
	}

	companion object {
		/**
		 * Serialized instances can be read back only while this value stays the same.
		 */
		private const val serialVersionUID: Long = 5500152385164201034L
	}
}
