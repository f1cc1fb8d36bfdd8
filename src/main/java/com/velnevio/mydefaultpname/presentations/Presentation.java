/*
 * Wraps a PresentationData record together with its owning Conference. It answers access
 * questions, builds slide image, audio and PDF names and URLs, and drives the download, deletion
 * and size accounting of cached slide files. The filename builders branch on the conference's
 * slide format string and on whether the record holds per-speaker slide data. getFilenameURL is
 * the shared source of cache keys for slidesDownloaded, downloadSlides, deleteDownload,
 * calculateFilesize, hasDownloadedFiles and getSlideBitmap, so a change there moves all of them
 * together. A ScheduleData row is looked up by presentation id on demand and kept in the schedule
 * field; initPresentationValues copies slide counts, size flags, audio flags and the PDF code from
 * it into the record. Almost every method dereferences the presentation field, so the
 * Conference-only constructor must be followed by setPresentationData before any other call.
 */
package com.velnevio.mydefaultpname.presentations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import app.util.SharedHelpers;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.concurrent.SharedExecutor;
import app.scanner.StoragePermissionRequest;
import app.schedule.ScheduleDao;
import app.session.SessionState;
import y4.AlphaNumSortable;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import image.display.ImageCacheHelper;
import image.display.ImageConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** 
 * Wrapper around {@link PresentationData}. Doesn't require database access on
 * creation but is not quite a POJO either.
 */
public class Presentation implements AlphaNumSortable, Serializable, Comparable<Presentation> {

	/**
	 * Source of the account, config, settings and slide base URL that nearly every method reads.
	 */
	protected Conference conference;
	/**
	 * The wrapped record; it is null only after the Conference-only constructor until
	 * setPresentationData is called.
	 */
	protected PresentationData presentation = null;
	/**
	 * Filled by loadSchedule; when no row matches it stays null, so toggleBookmark and
	 * initPresentationValues query again on every call.
	 */
	protected ScheduleData schedule = null;
	
	/**
	 * %03d zero-pads the integer slide position, so position "7" becomes "007"; the arguments are
	 * client id, event id, presentation id and position.
	 */
	public static final String PRESENTATION_FILENAME = "%s-%s-%s-%03d.jpg";
	public static final String PRESENTATION_FILENAME2x = "%s-%s-%s-%03d@2x.jpg";
	/**
	 * Same pattern as PRESENTATION_FILENAME, so a thumbnail name equals the slide name for the
	 * same arguments.
	 */
	public static final String PRESENTATION_THUMBNAIL_FILENAME = "%s-%s-%s-%03d.jpg";

	/**
	 * Takes event id, harvester id and position; the 2x variant declared below has the same
	 * pattern, so the normal and 2x names are equal in this layout.
	 */
	public static final String PRESENTATION_FILENAME_2014 = "%s-%s-%03d.jpg";
	/**
	 * Takes harvester id, speaker id as %s, slide version and position: harvester "H", speaker 3,
	 * version 2, position 5 gives "H-3-002-005.jpg".
	 */
	public static final String PRESENTATION_FILENAME_VERSIONED = "%s-%s-%03d-%03d.jpg";
	public static final String PRESENTATION_FILENAME2x_2014 = "%s-%s-%03d.jpg";
	
	/**
	 * The "U-" prefix marks updated slides; the normal, 2x and thumbnail patterns here are
	 * identical.
	 */
	public static final String UPDATED_PRESENTATION_FILENAME = "U-%s-%s-%03d.jpg";
	public static final String UPDATED_PRESENTATION_FILENAME2X = "U-%s-%s-%03d.jpg";
	public static final String UPDATED_PRESENTATION_THUMBNAIL_FILENAME = "U-%s-%s-%03d.jpg";
	
	/**
	 * Compared with presentation.getPdf(): hasPdf accepts "1" or this value, and getPDFUrl
	 * switches to a fixed handouts host only for this value.
	 */
	public static final String CADMIUM_SERVER_PDF = "2";
	public static final String RACKSPACE_SERVER_PDF = "1";
	

	public static final String SCHEDULE_CODE_G = "G";
	public static final String SCHEDULE_CODE_P = "P";
	public static final String SCHEDULE_CODE_M = "M";

	/**
	 * Holds only the P and M codes; G is declared but not included.
	 */
	public static final String[] SCHEDULE_CODES = {SCHEDULE_CODE_P, SCHEDULE_CODE_M};

	/**
	 * Leaves presentation null, so only conference-level calls work until setPresentationData.
	 */
	public Presentation(Conference conference) {
		this.conference = conference;
	}

	/**
	 * Set and read only through setDownloadingData and isDownloadingData; no method in this class
	 * changes it on its own.
	 */
	private boolean isDownloadingData = false;

	/**
	 * Resolves the Conference from its id through Conference.getConference instead of taking an
	 * instance.
	 */
	public Presentation(PresentationData presentation, String conferenceId) {
		this.presentation = presentation;
		this.conference = Conference.getConference(conferenceId);
	}

	public Presentation(PresentationData presentation, Conference conference) {
		this.presentation = presentation;
		this.conference = conference;
	}
	
	public PresentationData getPresentationData() {
		return presentation;
	}
	
	public void setPresentationData(PresentationData presentation) {
		this.presentation = presentation;
	}
	
	/**
	 * The slide number goes in through %s after string concatenation, so it is not padded: an
	 * updated slide 4 gives "U-client-event-harvester-4.mp3".
	 */
	public String getAudioFilename(int slideNum, boolean isUpdated) {
		String fileName = "";
		if (isUpdated) {
			fileName = "U-%s-%s-%s-%s.mp3";
		} else {
			fileName = "%s-%s-%s-%s.mp3";
		}
		return String.format(fileName, getAppClientId(), getAppEventId(),
				getHarvesterId(), slideNum + "");
	}
	
	/**
	 * Returns false unless the account passes the slide access level and holds a matching PDF
	 * unlock code. Slide format "3" with speaker data decides from pInfo; every other case reads
	 * the wrapped record instead.
	 */
	public boolean hasAudio(boolean showOld, PresentationData pInfo) {
		boolean showAudio = false;

		if (!AppHelper.hasAccessLevel(
				conference.getAccount().getAccountAccessLevel(),
				conference.getConfig().getSlideAccessLevel())) {
			return showAudio;
		}
		if (!userHasCorrectUnlockCode()) {
			return showAudio;
		}

		// Each speaker entry is normalized as it is read: any slidesAudio value other than 1 is
		// written back as 0.
		if (conference.getConfig().getSlideFmt().equals("3")
				&& pInfo.getSlideSpeakerData() != null) {

			// the result follows the last speaker in the list
			for (SlideSpeakerData speakerData : pInfo.getSlideSpeakerData()) {
				if (speakerData.getSlidesAudio() != 1) {
					speakerData.setSlidesAudio(0);
					showAudio = false;
				} else {
					speakerData.setSlidesAudio(1);
					showAudio = true;
				}
			}
		} else {
			// The access check is a substring test, so an aal of "1,2" matches an account level of
			// "2".
			try {
				if (AppHelper.hasText(presentation.getAal())
						&& AppHelper.hasText(conference.getAccount().getAccountAccessLevel())) {
					if (presentation.getAal().contains(
							conference.getAccount().getAccountAccessLevel())) {
						// Audio counts as present when either the original or the updated MP3
						// segment flag is true.
						if (AppHelper.isTrueValue(presentation.getMp3Segs())
								|| AppHelper.isTrueValue(presentation
										.getUpdatedMp3Segs())) {
							showAudio = true;
						}
					}
				}
			} catch (NullPointerException e) {
				// Drill down to see which value is missing
				conference.getAccount();
				if (conference.getAccount() != null) {
					conference.getAccount().getAccountAccessLevel();
				}
				// The exception is thrown and caught on the spot, so nothing reaches the caller
				// and showAudio stays false.
				try {
					throw new ReportingException(
							"presentation has audio blew up");
				} catch (Exception e2) {
				}
			}

		}
		return showAudio;
	}

	public void setEventCalendarID(String calendarID) {
		presentation.setEventCalendarID(calendarID);
	}

	/**
	 * Checking starts at slide 2, so slide 1 is never tested. With a count of 0 or 1 the loop does
	 * not run and the result is true. Without PDF access the count is 1, which also yields true.
	 */
	public boolean slidesDownloaded(boolean updated, int speakerID) {
		for (int i = 2; i <= getSlidesCount(updated,speakerID); i++) {
			if (ImageCacheHelper.getValidCachedFile(getFilenameURL(i + "", updated, speakerID)) == null) {
				return false;
			}
		}
		return true;
	}

	public void setBookmarkSource(String source) {
		presentation.setFavSource(source);
	}
	
	/**
	 * Bookmarks when the flag is exactly "0" and unbookmarks for any other value, including "1"; a
	 * null flag throws on equals.
	 */
	public void toggleBookmark() {
		toggleBookmark(presentation.getBookmarked().equals("0"));
	}
	
	/**
	 * Bookmarking sets the flag and may add a calendar entry, then queues the non-updated slides
	 * and, if possible, the handout PDF. Unbookmarking clears the flag and removes any calendar
	 * entry it can.
	 */
	public void toggleBookmark(boolean isBookmarking) {

		if (isBookmarking) {
			presentation.setBookmarked("1");
			
			// The permission is checked on each call because the user can revoke WRITE_CALENDAR at
			// any time.
			int permissionCheck = ContextCompat.checkSelfPermission(EventScribeApplication.getInstance(),
					Manifest.permission.WRITE_CALENDAR);
			boolean hasCalendarPermission = false;
			
			if(permissionCheck == PackageManager.PERMISSION_GRANTED){
				hasCalendarPermission = true;
			}
			
			// A calendar entry is added only with permission, a nonzero calendar-favourites option
			// and calendar sync not suppressed.
			boolean showCalendar = 
					hasCalendarPermission &&
					conference.getSettings().getCalendarFavsOption() != 0 &&
					!conference.getConfig().suppressCalSync();
			
			if (showCalendar) {
				final String calId = presentation.getEventCalendarID();
				// A stored calendar id means an entry already exists, so none is added twice; both
				// UNIX times must be present to build the entry.
				if (AppHelper.isBlank(calId) && AppHelper.hasText(presentation.getStartUNIX()) && AppHelper.hasText(presentation.getEndUNIX())) {
					AppHelper.addPresentationToCalendar(this, conference.getAccount(), conference.getSettings(), conference.getApp().getEventName());
				}
			}
			// Queues non-updated slides for each speaker, or once with speaker id -1 when the
			// record has no speaker data.
			if (presentation.getSlideSpeakerData() != null) {
				for (SlideSpeakerData data : presentation.getSlideSpeakerData()) {
					downloadSlides(false, data.getId());
				}
			} else {
				downloadSlides(false, -1);
			}

			// Bookmarking needs the schedule row only for its handout PDF URL and token.
			if (schedule == null) {
				loadSchedule();
			}

			if (schedule != null && AppHelper.hasText(schedule.getPdfUrl())) {
				SchedulePdf schedulePdf = new SchedulePdf(
						schedule.getPdfToken(), schedule.getPdfUrl());
				String fileName = schedulePdf.getFilename();

				// The handout PDF downloads only when settings exist and either wifi-only is off
				// or SharedHelpers.isOnWifi allows it. It also needs a missing destination file and storage
				// permission.
				if (EventScribeApplication.getSettingsInfo() != null
						&& (!EventScribeApplication.getSettingsInfo().isWifiOnly() || SharedHelpers.isOnWifi(EventScribeApplication.getInstance()))) {

					// The handout goes to the shared Downloads folder under the name given by
					// SchedulePdf, and an existing file of that name is not fetched again.
					File folder =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					File dest = new File(folder, fileName);
					if (!dest.exists()) {
						if (SharedHelpers.hasPermissions(EventScribeApplication.getInstance(), StoragePermissionRequest.STORAGE_PERMISSIONS)) {
							// The download runs on the shared executor, off the caller's thread.
							SharedExecutor.INSTANCE.execute(new PdfDownloadTask(this, dest));
						}
					}
				}
			}

		} else {
			// Unbookmarking does not delete cached slides or the handout PDF.
			presentation.setBookmarked("0");
			
			int permissionCheck = ContextCompat.checkSelfPermission(EventScribeApplication.getInstance(),
					Manifest.permission.WRITE_CALENDAR);
			
			boolean hasCalendarPermission = false;
			
			if(permissionCheck == PackageManager.PERMISSION_GRANTED){
				hasCalendarPermission = true;
			}
				
			// The calendar id is cleared after removal, so a later bookmark passes the blank-id
			// check and adds the entry again.
			if (hasCalendarPermission && !conference.getConfig().suppressCalSync() && AppHelper.hasText(presentation.getEventCalendarID())) {
				AppHelper.removeCalendarEvent(conference.getAccount(), this, conference.getApp().getEventName());
				presentation.setEventCalendarID(null);
			}
		}
	}
	
	/**
	 * Queries by the conference event id and this presentation's id and keeps the first match, or
	 * null when there is none.
	 */
	private void loadSchedule() {
		SessionState state = new SessionState();
		state.putLabel("appEventID", conference.getEventId());
		state.putLabel("schedulePresentationID", presentation.getId());
		
		ScheduleDao dao = new ScheduleDao(EventScribeApplication.getInstance());
		schedule = (ScheduleData) dao.findFirst(state);
	}
	
	/**
	 * True when any of the account's MP3 unlock codes appears among the presentation's audio
	 * unlock codes.
	 */
	public boolean userHasCorrectAudioUnlockCode() {
		return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesMp3(), presentation.getAudioUnlockCodes());
	}
	
	public boolean userHasCorrectUnlockCode() {
		return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesPDF(), presentation.getPdfUnlockCodes());
	}
	
	/**
	 * Same unlock-code test as userHasCorrectUnlockCode, but only reached when canViewPresentation
	 * allows it; otherwise the result is false.
	 */
	public boolean hasPdfAccess() {
		boolean access = false;

		if (AppHelper.canViewPresentation(conference.getAccount(), conference.getConfig(), this)) {
			access = AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesPDF(), presentation.getPdfUnlockCodes());
		}

		return access;
	}
	
	
	/**
	 * Falls back to the plain title when the sort title has no text.
	 */
	public String getTitleSorting() {
		return AppHelper.hasText(presentation.getTitleSorting()) ? presentation.getTitleSorting() : presentation.getTitle();
	}

	@Override
	public int compareTo(Presentation p2) {
		// Case-insensitive, so "apple" sorts before "Banana".
		return getTitleSorting().compareToIgnoreCase(p2.getTitleSorting());
	}
	
	@Override
	public String getAlphaNum() {
		// The sort key for alphanumeric ordering is the sorting number, or the display number when
		// that is blank.
		return AppHelper.hasText(presentation.getNumberSorting()) ? presentation.getNumberSorting() : presentation.getNumber();
	}
	
	/**
	 * Compares the display numbers, not the sorting numbers used by getAlphaNum.
	 */
	public int compareNumbers(Presentation p2) {
		return getNumber().compareToIgnoreCase(p2.getNumber());
	}
	
	public boolean hasPdf() {
		return "1".equals(presentation.getPdf()) || CADMIUM_SERVER_PDF.equals(presentation.getPdf());
	}
	
	
	public String getUrlOther() {
		return presentation.getUrlOther();
	} 
	
	public String getSlideAudioURI(int currentSlide, boolean isUpdated, int speakerNumber) {
		File f = null;
		if(conference.getConfig().getSlideFmt().equals("3")){ 
			f = new File(EventScribeApplication.getInstance().getFilesDir()+"/"+getSpeakerAudioFilename(currentSlide, speakerNumber));	
		} else{														
			f = new File(EventScribeApplication.getInstance().getFilesDir()+"/"+getAudioFilename(currentSlide, isUpdated));
		}
		if (f.exists()) {
			
			return "file://" + f.getAbsolutePath();

		} else {
			
			if(conference.getConfig().getSlideFmt().equals("3")){	
				return getAudioFileURL(currentSlide, isUpdated, speakerNumber); 
			}
			else {
				return getAudioFileURL(currentSlide, isUpdated);
			}
		}
	}
	
	/**
	 * Reads only the image header from the cached non-speaker slide, so width and height are known
	 * without loading the bitmap. It throws SlideNotDownloadedException when the cache has no
	 * valid file.
	 */
	public BitmapFactory.Options getSlideDims(int slideId, boolean isUpdated)
			throws SlideNotDownloadedException {
			File file = ImageCacheHelper.getValidCachedFile(getFilenameURL(
					"" + slideId, isUpdated));
			assert file != null;
			if (file == null || !file.exists()) {
				throw new SlideNotDownloadedException(
						"Downloaded Slide does not exist");
			}

			// Setting inJustDecodeBounds to true means we will only get the
			// options of the bitmap without actually loading the Bitmap.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			// Will return null since inJustDecodeBounds is true
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			return options;
	}

	
	/**
	 * Needs speaker data for speakerNumber, because the slide version is read from it. The speaker
	 * number is formatted as text while version and slide are padded: speaker 3, version 2, slide
	 * 7 gives "H-3-002-007.mp3".
	 */
	private String getSpeakerAudioFilename(int slideNum, int speakerNumber){
		
		int slideVersion = presentation.getSlideSpeakerDataForSpeaker(speakerNumber).getSlideVersion();
		
		return String.format("%s-%s-%03d-%03d.mp3", presentation.getHarvPID(),
				Integer.valueOf(speakerNumber), Integer.valueOf(slideVersion),
				Integer.valueOf(slideNum));
	}
	
	/**
	 * Returns version 0 for speaker id -1 or for a speaker with no slide data.
	 */
	public int getSlideVersionForSpeaker(int speakerID){
		if(speakerID == -1 || getPresentationData().getSlideSpeakerDataForSpeaker(speakerID) == null){
			return 0;
		}
		int slideVersion = getPresentationData().getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion();
		return slideVersion;
	}
	
	/**
	 * Adds a "/" only when the base URL lacks one, so no double slash appears; isUpdated does not
	 * change the per-speaker name.
	 */
	public String getAudioFileURL(int slideNum, boolean isUpdated, int speakerNumber) {
				if(getBaseUrl().endsWith("/"))
					return getBaseUrl() + getSpeakerAudioFilename(slideNum, speakerNumber);
				else
					return getBaseUrl()+"/"+getSpeakerAudioFilename(slideNum, speakerNumber);
	}

	public String getAudioFileURL(int slideNum, boolean isUpdated) {
		if (getBaseUrl().endsWith("/"))
			return getBaseUrl() + getAudioFilename(slideNum, isUpdated);
		else
			return getBaseUrl() + "/" + getAudioFilename(slideNum, isUpdated);
	}
	
	/**
	 * Tests the non-updated slide count only.
	 */
	public boolean bmpExists() {
		return getSlidesCount(false) > 0;
	}

	public String getSyncPostData() {
		List<String> syncData = new ArrayList<String>();
		syncData.add(conference.getAccount().getAccountKey());
		syncData.add(conference.getAccount().getAppEventID());
		syncData.add(conference.getAccount().getAccountID());
		syncData.add(presentation.getId());
		syncData.add(presentation.getBookmarked());

		return TextUtils.join("@@@", syncData);
	}
	
	private String getBaseUrl() {
		return AppHelper.getSlideBaseUrl(conference);
	}
	
	@SuppressLint("DefaultLocale")
	public String getPDFUrl(String slideNum, int version) {
		String urlToReturn = "";
		// In slide format "3" the handout name is appended directly to the base URL with no "/"
		// added, and slideNum must parse as an integer.
		if (conference.getConfig().getSlideFmt().equals("3")) {
			urlToReturn = getBaseUrl()
					+ presentation.getHandoutPdfFileName(Integer
							.parseInt(slideNum));
		} else if (conference.getConfig().hasVersionedSlides()) {
			// Base "b", harvester "H", slide "4" and version 2 give "b/H-4-002.pdf".
			urlToReturn = String.format("%s/%s-%s-%03d.pdf", getBaseUrl(),
					getHarvesterId(), slideNum, version);
		} else {
			urlToReturn = getPDFUrl();
		}

		return urlToReturn;
	}
	
	/**
	 * PDF code "2" points at a fixed handouts host; every other code uses the slide base URL plus
	 * harvester id and ".pdf".
	 */
	public String getPDFUrl() {
		if (CADMIUM_SERVER_PDF.equals(presentation.getPdf())) {
			return "http://www.handouts.example/uploads/handouts/"
					+ getHarvesterId() + ".pdf";
		}

		return getBaseUrl() + "/" + getHarvesterId() + ".pdf";
	}
	public int getSlidesCount(boolean isUpdated) {
		return presentation.getSlidesCount(isUpdated,this.conference);
	}
	
	/**
	 * Without PDF access this returns 1, so download, delete and check loops that use it touch
	 * only slide 1.
	 */
	public int getSlidesCount(boolean isUpdated, int speakerID) {
		if (!hasPdfAccess()) {
			return 1;
		}
		
		return presentation.getSlidesCount(isUpdated,speakerID,this.conference);
	}

	public String getFilenameURL(String position, boolean updated) {
		return getFilenameURL(position, updated, -1);
	}
	
	public String getFilenameURLv3(String position, boolean updated, int speakerID) {
		return getFilenameURL(position, updated, speakerID);
	}
	
	/**
	 * The 2x name is used only when the retina setting is on and the record's size flag is true.
	 */
	public String getFilenameURL(String position, boolean updated, int speakerID) {
		if(conference.getSettings().isRetinaSlidesWhenAvailable() && AppHelper.isTrueValue(presentation.getSize())) {
			return AppHelper.getSlideBaseUrl(conference) + '/' + getFilename2x(position, updated, speakerID);
		} else {
			return AppHelper.getSlideBaseUrl(conference) + '/' + getFilename(position, updated, speakerID);
		}
	}
	
	/**
	 * Position must parse as an integer, otherwise a NumberFormatException is thrown. Speaker data
	 * takes priority and gives the versioned name. Without it, format "1" uses client, event and
	 * presentation ids. Format "3" uses version 1 with the given speaker id, so speaker -1 and
	 * position 5 give "H--1-001-005.jpg". Otherwise the name is "U-" plus event and harvester ids
	 * when updated, or event and harvester ids when not.
	 */
	public String getFilename(String position, boolean updated, int speakerID) {
		
		SlideSpeakerData data = presentation.getSlideSpeakerDataForSpeaker(speakerID);
		String filenameURL = "";
		if(data != null){
			int slideVers = presentation.getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion();
			filenameURL = String.format(PRESENTATION_FILENAME_VERSIONED,
					presentation.getHarvPID(), speakerID, slideVers, Integer.parseInt(position));
			return filenameURL;
		} else{
			if (conference.getConfig().getSlideFmt().equals("1")) {
				filenameURL = String.format(PRESENTATION_FILENAME, presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.parseInt(position));
			} else if (updated) {
				if(conference.getConfig().getSlideFmt().equals("3")){
					int slideVers = 1;
					filenameURL = String.format(PRESENTATION_FILENAME_VERSIONED,
							presentation.getHarvPID(), speakerID, slideVers, Integer.parseInt(position));
				} else {
					filenameURL = String.format(UPDATED_PRESENTATION_FILENAME, presentation.getAppEventID(), presentation.getHarvPID(), Integer.parseInt(position));
				}
			} else {
				if(conference.getConfig().getSlideFmt().equals("3")){
					int slideVers = 1;
					filenameURL = String.format(PRESENTATION_FILENAME_VERSIONED,
							presentation.getHarvPID(), speakerID, slideVers, Integer.parseInt(position));
				} else {
					filenameURL = String.format(PRESENTATION_FILENAME_2014, presentation.getAppEventID(), presentation.getHarvPID(), Integer.parseInt(position));
				}
			}
		}
		
		return filenameURL;
	}

	public String getFilename2x(String position, boolean updated, int speakerID) {
		String filenameURL;

		SlideSpeakerData data = presentation.getSlideSpeakerDataForSpeaker(speakerID);
		if (data != null) {
			int slideVers = presentation.getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion();
			filenameURL = String.format(PRESENTATION_FILENAME_VERSIONED,
					presentation.getHarvPID(), speakerID, slideVers, Integer.parseInt(position));
		} else if (conference.getConfig().getSlideFmt().equals("1")) {
			filenameURL = String.format(PRESENTATION_FILENAME2x,
					presentation.getAppClientID(),
					presentation.getAppEventID(), presentation.getId(),
					Integer.parseInt(position));
		} else if (updated) {
			filenameURL = String.format(UPDATED_PRESENTATION_FILENAME2X,
					presentation.getAppEventID(), presentation.getHarvPID(),
					Integer.parseInt(position));
		} else {
			filenameURL = String.format(PRESENTATION_FILENAME2x_2014,
					presentation.getAppEventID(), presentation.getHarvPID(),
					Integer.parseInt(position));
		}

		return filenameURL;
	}
	
	public Bitmap getSlideBitmap(int slideNum, boolean isUpdated,
			ImageConfig imageConfig, int speakerID) throws SlideNotDownloadedException {
		// A zero non-updated count yields the bundled placeholder image, even when speakerID is
		// given.
		if (getSlidesCount(isUpdated) == 0) {
			Resources res = EventScribeApplication.getInstance().getResources();
			return BitmapFactory.decodeResource(res, R.drawable.noslides_big);
		} else {
			File file = ImageCacheHelper.getValidCachedFile(getFilenameURL(slideNum + "", isUpdated, speakerID));
			if (file != null && file.exists()) {

				final ImageLoader imageLoader = ImageLoader.getInstance();
				final String imageUri = getFilenameURL(slideNum + "", isUpdated, speakerID);
				// Loads synchronously with the caller's display options, so this should not run on
				// the UI thread.
				Bitmap cachedBitmap = imageLoader.loadImageSync(imageUri, imageConfig.getOptions());
				return cachedBitmap;
			} else {
				throw new SlideNotDownloadedException(
						"Downloaded Slide does not exist");
			}
		}
	}



	/**
	 * The choice uses the record's own hasSlideSpeakerData, but the loop walks the list passed in.
	 */
	public void downloadSlidesForAllSpeakers(boolean isUpdated, List<SlideSpeakerData> speakerData) {
		if(!presentation.hasSlideSpeakerData()){
			downloadSlides(isUpdated, -1);
		} else {
			for (SlideSpeakerData slideSpeakerData : speakerData) {
				downloadSlides(isUpdated, slideSpeakerData.getId());
			}
		}
	}
	
	/**
	 * Does nothing when config is missing or the account cannot view the presentation. Otherwise
	 * it collects the URLs of uncached slides 1 through the count and hands them to QueueService.
	 * The service is started even when that list is empty.
	 */
	public void downloadSlides(boolean isUpdated, int speakerID) {
		
		if (conference.getConfig() == null
				|| AppHelper.canViewPresentation(conference.getAccount(),
						conference.getConfig(), this) == false) {
			return;
		}

		int newImageSize = getSlidesCount(isUpdated,speakerID);
		ArrayList<String> urlsToDownload = new ArrayList<String>(newImageSize);
		
		for (int index = 1; index <= getSlidesCount(isUpdated,speakerID); index++) {
			
			final String imageUri = getFilenameURL("" + index, isUpdated, speakerID);
			// Queue only slides that are not cached yet
			if (ImageCacheHelper.getValidCachedFile(imageUri) == null) {
				urlsToDownload.add(imageUri);
			}
		}

		// The extras carry the wifi-only setting, the URL list and the updated flag, which the
		// service needs in order to fetch under the user's network preference.
		Intent intent = new Intent(EventScribeApplication.getInstance(), QueueService.class);
		intent.putExtra("serviceableExtra", 1);
		intent.putExtra("wifiOnly", conference.getSettings().isWifiOnly());
		intent.putExtra("imageUris", urlsToDownload);
		intent.putExtra("updatedSlides", isUpdated);

		ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);
	}

	/**
	 * Remove the cached slide images for every speaker.
	 */
	public void deleteDownloads() {

		// Clears both updated and original slides, per speaker or once with id -1.
		if (presentation.getSlideSpeakerData() == null) {
				deleteDownload(true, -1);
				deleteDownload(false, -1);
		} else {
			for (SlideSpeakerData data : presentation.getSlideSpeakerData()) {
				int speakerID = data.getId();
				deleteDownload(true, speakerID);
				deleteDownload(false, speakerID);
			}
		}
	}
	
	/**
	 * Deletes cache entries by prefix of each slide URL, so any cached variants that share that
	 * prefix are removed too.
	 */
	public void deleteDownload(boolean isUpdated, int speakerID) {
		for (int i = 1; i <= getSlidesCount(isUpdated, speakerID); i++) {
			ImageCacheHelper.removeByPrefix(getFilenameURL(i + "", isUpdated, speakerID));
		}
	}
	
	/**
	 * Removes slide 1 for speaker -1 in both updated and original forms.
	 */
	public void deleteThumbnail() {
			ImageCacheHelper.removeByPrefix(getFilenameURL(1 + "", true));
			ImageCacheHelper.removeByPrefix(getFilenameURL(1 + "", false));
		
	}

	/**
	 * Calculate the size of the files this presentation is using.
	 */
	public void calculateDownloadedFiles() {
		// calculateFilesize overwrites the stored size on each call, so with several speakers the
		// last speaker's total is the one kept.
		if (presentation.getSlideSpeakerData() != null) {
			for (SlideSpeakerData data : presentation.getSlideSpeakerData()) {
				calculateFilesize(data.getId());
			}
		} else {
			calculateFilesize(-1);
		}
	}
	
	/**
	 * Adds the cached image sizes from slide 2 upward for both original and updated slides, then
	 * adds the audio files from slide 1 upward when the speaker has audio. Missing files add
	 * nothing.
	 */
	private void calculateFilesize(int speakerID) {
		long totalSize = 0;

		// These loops use the speaker-independent counts, while the names use the given speaker
		// id.
		for (int i = 2; i <= getSlidesCount(false); i++) {
			File f = ImageCacheHelper.getValidCachedFile(getFilenameURL(i + "", false, speakerID));
			if (f != null) {
				totalSize += f.length();
			}
		}

		for (int i = 2; i <= getSlidesCount(true); i++) {
			File f = ImageCacheHelper.getValidCachedFile(getFilenameURL(i + "", true, speakerID));
			if (f != null) {
				totalSize += f.length();
			}
		}

		// The audio file names carry no speaker id, so every speaker sums the same audio files.
		if (presentation.hasAudio(speakerID)) {
			for (int i = 1; i <= getSlidesCount(false); i++) {
				File f = new File(EventScribeApplication.getInstance()
						.getFilesDir() + "/" + getAudioFilename(i, false));
				
				if (f.exists()) {
					totalSize += f.length();
				}
			}

		}

		if (presentation.hasAudio(speakerID)) {
			for (int i = 1; i <= getSlidesCount(true); i++) {
				File f = new File(EventScribeApplication.getInstance()
						.getFilesDir() + "/" + getAudioFilename(i, true));
				if (f.exists()) {
					totalSize += f.length();
				}
			}
		}
		presentation.setFilesize(totalSize);

	}
	
	
	public String getTrack() {
		// Both separators become ", ", so "A@@@B|C" becomes "A, B, C".
		return presentation.getTrackName().replace("@@@", ", ").replace("|", ", ");
	} 
	public boolean hasTrackBackgroundColor() {
		return AppHelper.hasText(presentation.getTrackBG());
	}
	public String getTrackBackgroundColor() {
		return presentation.getTrackBG();
	} 
	public boolean hasTrackForegroundColor() {
		return AppHelper.hasText(presentation.getTrackFG());
	}
	
	public String getTrackForegroundColor() {
		return presentation.getTrackFG();
	}	
	public String getThumbnailURL() {
		return getPresentationData().getThumbnailUrl();
	}
	
	public boolean isPortraitImage() {
		return AppHelper.isTrueValue(presentation.isPortraitImage());
	}
	public boolean hasMp3Segments(boolean isUpdated) {
		return (isUpdated ? AppHelper
				.isTrueValue(presentation.getUpdatedMp3Segs())
				: AppHelper.isTrueValue(presentation.getMp3Segs()));
	}
	public String getUrlVideo() {
		return presentation.getUrlVideo();
	} 
	public String getCustomPresValues() {
		return presentation.getCustomPresValues();
	}
	public String getBitly() {
		return presentation.getBitly();
	}
	public boolean timeDisplay() {
		return AppHelper.isTrueValue(presentation.getTimeDisplay());
	}
	public String getPresenters() {
		return presentation.getPresenters();
	}

	public String getRoom() {
		return presentation.getRoom();
	}
	public String getUrlLiveStream() {
		return presentation.getUrlLiveStream();
	} 
	public String getEventCalendarId() {
		return presentation.getEventCalendarID();
	}
	public boolean isDownloadingData() {
		return isDownloadingData;
	}
	
	public void setDownloadingData(boolean isDownloadingData) {
		this.isDownloadingData = isDownloadingData;
	}
	public boolean isBookmarked() {
		return AppHelper.isTrueValue(presentation.getBookmarked());
	}
	public boolean isBlockFav() {
		return AppHelper.isTrueValue(presentation.getBlockFav());
	}
	public String getId() {
		return presentation.getId();
	}
	public String getHarvesterId() {
		return presentation.getHarvPID();
	}
	public boolean hasBadges() {
		return AppHelper.hasText(presentation.getBadges());
	}
	/**
	 * Parses the badges JSON with Gson; no text, or a parsed list that is null or empty, gives an
	 * empty immutable list.
	 */
	public List<Badge> getBadges() {
		if (hasBadges()) {
			Badges b = new Gson().fromJson(presentation.getBadges(),
					Badges.class);
			List<Badge> bs = b.getBadges();
			if (bs != null && bs.size() > 0) {
				return bs;
			}
		}

		return Collections.emptyList();
	}

	public boolean isExternalFav() {
		return presentation.isExternalFav();
	}

	public Conference getConference() {
		return conference;
	}

	public String getAbstract() {
		return presentation.getAbstract();
	}
	public String getTitle() {
		return presentation.getTitle();
	}
	public String getSessionName() {
		return presentation.getSessionName();
	}
	public String getAuthorsDisplay() {
		return presentation.getAuthorsDisplay();
	}
	public long getFilesize() {
		return presentation.getFilesize();
	}
	public String getNotes() {
		return presentation.getNotes();
	}
	public String getCategory() {
		return presentation.getCategory();
	}
	public String getScheduleCodeApp() {
		return presentation.getScheduleCodeApp();
	}
	public String getCourseName() {
		return presentation.getCourseName();
	}
	public String getAppEventId() {
		return presentation.getAppEventID();
	}

	public String getAppClientId() {
		return presentation.getAppClientID();
	}


	public String getNumber() {
		return presentation.getNumber();
	}

	public String getStartUNIX() {
		return presentation.getStartUNIX();
	}
	public String getStartUnix() {
		return presentation.getStartUNIX();
	}
	public String getStartTime() {
		if(presentation.getStart() == null || presentation.getStart().equals("")){
			// fall back to the session start when the presentation start is missing
			if (presentation.getSessionHeaderStart() == null) {
				return presentation.getSessionStart();
			} else {
				return presentation.getSessionHeaderStart();
			}
		}
		return presentation.getStart();
	}
	public void setStartTime(String start) {
		presentation.setStart(start);
	}
	public String getEndUnix() {
		return presentation.getEndUNIX();
	}

	public String getDate() {
		return presentation.getDate();
	}
	public String getEndTime() {
		return presentation.getEnd();
	}

	/**
	 * Integer division by 60 of the seconds between start and end: 5400 gives "90 minutes" and 89
	 * gives "0 minutes". Missing or non-numeric times give "", since parseLong throws
	 * NumberFormatException for both.
	 */
	public String getTimeLength() {
		String output = "";
		try {
			long lst = Long.parseLong(presentation.getEndUNIX())
					- Long.parseLong(presentation.getStartUNIX());
			output = (lst / 60) + " minutes";
		} catch (NumberFormatException nfe) {
		}
		return output;
	}

	public String getDateNoYear() {
		// Strips a trailing ", 2010" to ", 2099": "March 3, 2021" becomes "March 3", while "March
		// 3, 2009" stays unchanged.
		return presentation.getDate().replaceFirst(", 20[1-9][0-9]$", "");
	}
	
	/**
	 * Returns true as soon as any slide from 2 up is cached. Non-versioned configs check speaker
	 * -1, versioned configs check each speaker, and a versioned config without speaker data always
	 * yields false.
	 */
	public boolean hasDownloadedFiles(boolean updated) {
		
			for (int i = 2; i <= getSlidesCount(updated); i++) { 
				
				if(!getConference().getConfig().hasVersionedSlides()){
					
					if (ImageCacheHelper.getValidCachedFile(getFilenameURL(i+"", updated)) != null) {
						return true;
					}
					
				}
				else {
					
					if(presentation.getSlideSpeakerData() != null) {
						
						for(SlideSpeakerData data : presentation.getSlideSpeakerData()) {
							if (ImageCacheHelper.getValidCachedFile(getFilenameURL(i+"", updated, data.getId())) != null) {
								return true;
							}
						}
					}
				}
			}
		
		return false;
	}


	/**
	 * Requires a schedule row; without one the record is left unchanged. It copies counts, 2x
	 * sizes, MP3 flags and the PDF code, then stamps the linked session with this date and, when
	 * super sessions are enabled, the schedule's label and order before saving it.
	 */
	public void initPresentationValues() {
		if (schedule == null) {
			loadSchedule();
		}
		if (schedule == null) {
			return;
		}
	
		presentation.setSlideCount(
				schedule.getPresentationSlideCount());
		presentation.setUpdatedSlideCount(
				schedule.getPresentationSlideCountUpdated());
		presentation.setSize(schedule.getPresentation2xSize());
		presentation.setUpdatedSize(schedule.getP2xu());
		presentation.setMp3Segs(schedule.getPresentationAudioMP3Segments());
		presentation.setUpdatedMp3Segs(schedule.getPamsu());
		presentation.setPdf(schedule.getPresentationPdf());
		
		if (AppHelper.hasText(getSessionId())) {
			SessionDao dao = new SessionDao(EventScribeApplication.getInstance(), conference);
			Session s = dao.getSession(getSessionId());
			if (s != null) {
				if (conference.getConfig().hasSuperSessions()) {
					s.setSuperSessionLabel(schedule.getSsLabel());
					s.setSuperSessionOrder(schedule.getSsOrder());
				}
				s.setDate(presentation.getDate());
				dao.saveSessionData(s.getSessionData());
			}
			
		}
	}



	/**
	 * Appending "000" turns UNIX seconds into milliseconds: "3600" becomes 3600000 ms, which is
	 * 01:00 UTC on 1 January (day of year 1). The display start and end must also be exactly "1:00
	 * AM" and "2:00 AM". A non-numeric start throws NumberFormatException.
	 */
	public boolean isOnDemand() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(Long.parseLong(getStartUNIX() + "000"));
		boolean fallsOnJan1 = cal.get(Calendar.DAY_OF_YEAR) == 1;
		String timeSt = "1:00 AM";
		String timeEn = "2:00 AM";

		return fallsOnJan1 && timeSt.equals(getStartTime())
				&& timeEn.equals(getEndTime());
	}

	public String getSessionId() {
		return presentation.getSessionID();
	}
	public String getButtons() {
		return presentation.getButtons();
	}
	public String getEvalUrl() {
		return presentation.getUrlEval();
	}

	public String getScheduleCode3() {
		return presentation.getScheduleCode3();
	}
	public String getScheduleCode() {
		return presentation.getScheduleCode();
	}
	public String getScheduleCode2() {
		return presentation.getScheduleCode2();
	}

	public String getSharePDFUrl(int slideNum) {
		// The slide PDF file name is appended directly to the base URL, with no "/" inserted.
		return getBaseUrl() + presentation.getSlidePdfFileName(slideNum);
	}

	public String getDisplayDate() {
		return getDateNoYear();
	}

	public String getBadgeJson() {
		return presentation.getBadges();
	}
	
	/**
	 * Slide format "3" looks up the speaker-specific cached file; other formats ignore speakerID
	 * and use the speaker -1 name. The header-only decode then fills in the dimensions.
	 */
	public BitmapFactory.Options getSlideDims(int slideId, int speakerID, boolean isUpdated) throws SlideNotDownloadedException {
	
			
			File file = null;
			if (conference.getConfig().getSlideFmt().equals("3")) {
				file = ImageCacheHelper.getValidCachedFile(getFilenameURL(
						String.valueOf(slideId), isUpdated, speakerID));
			} else {
				file = ImageCacheHelper.getValidCachedFile(getFilenameURL(
						String.valueOf(slideId), isUpdated));
			}
			
			assert file != null;
			if (file == null || !file.exists()) {
				throw new SlideNotDownloadedException(
						"Downloaded Slide does not exist");
			}

			// Setting inJustDecodeBounds to true means we will only get the
			// options of the bitmap without actually loading the Bitmap.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			// Will return null since inJustDecodeBounds is true
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			return options;
	
	}
}
