/*
 * SAX handler that turns the schedule feed into schedule, course, session and track records for
 * the current conference and writes them to the database. startElement opens a fresh record of one
 * kind and sets that kind's flag. endElement fills fields of the open record from the buffered
 * text, and on the record's closing tag adds it to its list. When a root tag closes, all four
 * lists are saved and stored rows absent from them are deleted. startDocument has to run first,
 * since it creates the lists and the buffer.
 */
package app.schedule;

import app.util.SharedHelpers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.tracks.TrackDataManager;

import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.util.AppHelper;
import course.CourseDao;
import app.xml.BaseXmlHandler;

/**
 * Handler for parsing schedule xml
 */
public final class ScheduleParser extends BaseXmlHandler {
    /**
     * Created in startDocument and never cleared during a parse. If both root tags close in one
     * document, the second flush saves everything collected so far again.
     */
    private ArrayList<ScheduleData> scheduleDataList;
    private ArrayList<CourseData>   courseDataList;
    private ArrayList<SessionData>  sessionDataList;
    private ArrayList<TrackData>    trackDataList;

    /**
     * These flags decide which record a leaf tag belongs to. Closing a record tag resets only its
     * own flag, and leaf tags are tested against schedule, course, session and track in that
     * order.
     */
    private boolean inScheduleData = false;
    private boolean inCourseData   = false;
    private boolean inSessionData  = false;
    private boolean inTrackData    = false;

    /**
     * These initial instances are only placeholders; startElement replaces each one when its
     * record tag opens.
     */
    private ScheduleData scheduleData = new ScheduleData();
    private CourseData   courseData   = new CourseData();
    private SessionData  sessionData  = new SessionData();
    private TrackData    trackData    = new TrackData();

    public ScheduleParser(EventScribeApplication application, Conference conference) {
        super(application, conference);
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        try {
            // The buffer inherited from BaseXmlHandler is read and cleared at every end tag, so
            // each value is the text gathered since the previous end tag.
            final String rawValueString = buffer.toString();
            buffer.setLength(0);

            final boolean isRootTags = localName.equals("eventInformation")
                    || localName.equals("presenterInformation");

            // For each kind, the save runs before the delete-missing step, so the delete compares
            // against the full list just written. The order is sessions, courses, schedules, then
            // tracks. The schedule save also starts the updater service through
            // ScheduleUpdateTask.
            if (isRootTags) {
                SessionDao sessionDao = new SessionDao(application, conference);
                sessionDao.saveAll(sessionDataList);
                sessionDao.deleteSessionsNotIn(sessionDataList);

                CourseDao courseDao = new CourseDao(application);
                courseDao.createOrUpdateAll(courseDataList);
                courseDao.deleteMissing(conference.getEventId(), courseDataList);

                ScheduleDao scheduleDao = new ScheduleDao(application);
                scheduleDao.createOrUpdateAll(scheduleDataList);
                scheduleDao.deleteMissing(conference.getEventId(), scheduleDataList);

                TrackDataManager trackDataManager = new TrackDataManager(application);
                trackDataManager.saveTracks(trackDataList);
                trackDataManager.removeStaleTracks(conference.getEventId(), trackDataList);
            } else if (localName.equals("scheduleData")) {
                this.inScheduleData = false;
                ScheduleData schedule = scheduleData;

                // Cap slide counts at one when the account's access level is not allowed
                if (AppHelper.hasText(schedule.getPresentationSlideAccessLevel())) {
                    String accountLevel = conference.getAccount().getAccountAccessLevel();
                    String slideAccessLevel = schedule.getPresentationSlideAccessLevel();

                    if (! slideAccessLevel.contains(accountLevel)) {
                        String count = schedule.getPresentationSlideCount();
                        if (AppHelper.hasText(count) && Integer.parseInt(count) > 1) {
                            count = "1";
                        }
                        schedule.setPresentationSlideCount(count);

                        count = schedule.getPresentationSlideCountUpdated();
                        if (AppHelper.hasText(count) && Integer.parseInt(count) > 1) {
                            count = "1";
                        }
                        schedule.setPresentationSlideCountUpdated(count);
                    }
                }

                // This adds the same object that was just adjusted through schedule.
                scheduleDataList.add(scheduleData);
            } else if (localName.equals("courseData")) {
                inCourseData = false;
                courseDataList.add(courseData);
            } else if (localName.equals("sessionData")) {
                inSessionData = false;
                sessionDataList.add(sessionData);
            } else if (localName.equals("trackData")) {
                inTrackData = false;
                trackDataList.add(trackData);
            } else {
                // Known leaf tags get the Base64-decoded text from decodeBase64Safe. Unknown tags
                // go to setGenericField with the raw, undecoded text.
                final String valueString = AppHelper.decodeBase64Safe(rawValueString);

                if (inScheduleData) {
                    // psal has "Express" replaced by "Basic" before it is stored, so those two
                    // levels pass the same access check when the record closes. c3 is read but
                    // dropped. Any other tag is handed to setGenericField.
                    if (localName.equals("id"))                        scheduleData.setId(valueString);
                    else if (localName.equals("ct"))                   scheduleData.setCt(valueString);
                    else if (localName.equals("pID"))                  scheduleData.setPID(valueString);
                    else if (localName.equals("sID"))                  scheduleData.setSID(valueString);
                    else if (localName.equals("r"))                    scheduleData.setR(valueString);
                    else if (localName.equals("o"))                    scheduleData.setO(valueString);
                    else if (localName.equals("c"))                    scheduleData.setC(valueString);
                    else if (localName.equals("c2"))                   scheduleData.setC2(valueString);
                    else if (localName.equals("c3"))                   { /* c3 is ignored */ }
                    else if (localName.equals("pscus"))                scheduleData.setPscus(valueString);
                    else if (localName.equals("psct"))                 scheduleData.setPsct(valueString);
                    else if (localName.equals("p2x"))                  scheduleData.setP2x(valueString);
                    else if (localName.equals("pams"))                 scheduleData.setPams(valueString);
                    else if (localName.equals("ppdf"))                 scheduleData.setPpdf(valueString);
                    else if (localName.equals("pct"))                  scheduleData.setPct(valueString);
                    else if (localName.equals("psc"))                  scheduleData.setPresentationSlideCount(valueString);
                    else if (localName.equals("pscusu"))               scheduleData.setPscusu(valueString);
                    else if (localName.equals("p2xu"))                 scheduleData.setP2xu(valueString);
                    else if (localName.equals("pamsu"))                scheduleData.setPamsu(valueString);
                    else if (localName.equals("pscu"))                 scheduleData.setPresentationSlideCountUpdated(valueString);
                    else if (localName.equals("ssLabel"))              scheduleData.setSsLabel(valueString);
                    else if (localName.equals("ssOrder"))              scheduleData.setSsOrder(valueString);
                    else if (localName.equals("aToken"))               scheduleData.setPdfToken(valueString);
                    else if (localName.equals("aURL"))                 scheduleData.setPdfUrl(valueString);
                    else if (localName.equals("psal"))                 scheduleData.setPresentationSlideAccessLevel(valueString.replace("Express", "Basic"));
                    else{
                        BaseXmlHandler.setGenericField(scheduleData, localName, rawValueString);
                    }
                } else if (inCourseData) {
                    // Course leaf tags use short names: c, cT, cN and cD map to the matching
                    // CourseData setters.
                    if (localName.equals("c"))                     courseData.setC(valueString);
                    else if (localName.equals("cT"))               courseData.setCT(valueString);
                    else if (localName.equals("cN"))               courseData.setCN(valueString);
                    else if (localName.equals("cD"))               courseData.setCD(valueString);
                    else{
                        BaseXmlHandler.setGenericField(courseData, localName, rawValueString);
                    }
                } else if (inSessionData) {
                    // Session tags carry both the plain time fields and the "UT" variants; each is
                    // stored as a separate string.
                    if (localName.equals("id"))                    sessionData.setId(valueString);
                    else if (localName.equals("changeToken"))      sessionData.setChangeToken(valueString);
                    else if (localName.equals("number"))           sessionData.setNumber(valueString);
                    else if (localName.equals("name"))             sessionData.setName(valueString);
                    else if (localName.equals("timeStart"))        sessionData.setTimeStart(valueString);
                    else if (localName.equals("timeEnd"))          sessionData.setTimeEnd(valueString);
                    else if (localName.equals("timeStartUT"))      sessionData.setTimeStartUT(valueString);
                    else if (localName.equals("timeEndUT"))        sessionData.setTimeEndUT(valueString);
                    else if (localName.equals("ssLabel"))          sessionData.setSsLabel(valueString);
                    else if (localName.equals("ssOrder"))          sessionData.setSsOrder(valueString);
                    else if (localName.equals("date"))             sessionData.setDate(valueString);
                    else if (localName.equals("harvPresID"))       sessionData.setHarvPresID(valueString);
                    else if (localName.equals("abstract"))         sessionData.setSessionAbstract(valueString);
                    else if (localName.equals("type"))             sessionData.setType(valueString);
                    else{
                        BaseXmlHandler.setGenericField(sessionData, localName, rawValueString);
                    }
                } else if (inTrackData) {
                    // For tracks, "t" becomes the record id and "tT" its change token.
                    if (localName.equals("t"))                     trackData.setId(valueString);
                    else if (localName.equals("tT"))               trackData.setChangeToken(valueString);
                    else if (localName.equals("tN"))               trackData.setTrackNumber(valueString);
                    else if (localName.equals("tNa"))              trackData.setTrackName(valueString);
                    else if (localName.equals("tD"))               trackData.setTrackDescription(valueString);
                    else{
                        BaseXmlHandler.setGenericField(trackData, localName, rawValueString);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception in an end tag is logged and parsing continues. A record whose closing
            // step threw is not added, and an exception during the root flush skips the stores
            // that come after it.
            SharedHelpers.logDebug("Exception while parsing schedule data: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public final void startDocument() {
        // The base class setup runs first, and then this handler's own buffer and lists replace
        // anything left from an earlier document.
        super.startDocument();
        SharedHelpers.logDebug("Schedule parser start document");

        this.buffer = new StringBuffer();

        this.courseDataList   = new ArrayList<CourseData>();
        this.scheduleDataList = new ArrayList<ScheduleData>();
        this.sessionDataList  = new ArrayList<SessionData> ();
        this.trackDataList    = new ArrayList<TrackData>   ();
    }

    @Override
    public final void startElement(String uri, String localName,
                                   String name, Attributes atts) {
        // Root tags open no record; only their closing tag matters, because it triggers the
        // database flush.
        final boolean isRootTags = localName.equals("eventInformation")
                || localName.equals("presenterInformation");
        if (isRootTags) {
            // Ignore
        } else if (localName.equals("scheduleData")) {
            this.inScheduleData = true;
            // Each record is stamped up front with the conference's event and client IDs, so the
            // event-scoped deletes after the flush match the rows just saved.
            this.scheduleData = new ScheduleData();
            scheduleData.setAppEventID(conference.getEventId());
            scheduleData.setAppClientID(conference.getClientId());
        } else if (localName.equals("courseData")) {
            this.inCourseData = true;
            this.courseData = new CourseData();
            courseData.setAppEventID(conference.getEventId());
            courseData.setAppClientID(conference.getClientId());
        } else if (localName.equals("sessionData")) {
            this.inSessionData = true;
            this.sessionData = new SessionData();
            sessionData.setAppEventID(conference.getEventId());
            sessionData.setAppClientID(conference.getClientId());
        } else if (localName.equals("trackData")) {
            this.inTrackData = true;
            this.trackData = new TrackData();
            trackData.setAppEventID(conference.getEventId());
            trackData.setAppClientID(conference.getClientId());
        }
    }
}
