/*
 * Downloads the schedule feed for one conference and post-processes what it stored. isEnabled
 * decides whether to fetch, and buildUrl picks either a configured zip URL or a query-built
 * endpoint. createHandler hands the stream to ScheduleParser, and onSuccess then fills each
 * presentation's author line and sets the ARS speaker flag on presenters. The "scheduleZip"
 * preference ties isEnabled to onSuccess: the zip URL saved after a complete run suppresses later
 * downloads until the configured URL changes.
 */
package app.schedule;

import android.database.DatabaseUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;
import downloader.ConferenceDownloader;

public final class ScheduleLoader extends ConferenceDownloader {
    public ScheduleLoader(Conference conference) {
        super(conference);
    }

    private String getScheduleZip2() {
        return this.conference.getConfig().getScheduleZip();
    }

    /**
     * Returns false when a zip URL is configured and equals the one saved by the last completed
     * run; otherwise it fetches only if the config has presentations. For example, config "x" with
     * pref "x" gives false, while config "x" with an empty pref defers to hasPresentations.
     */
    @Override public final boolean isEnabled() {
        if (AppHelper.hasText(this.conference.getConfig().getScheduleZip())) {
            if (AppHelper.getStringPref("scheduleZip").equals(this.getScheduleZip2())) {
                return false;
            }
        }
        return this.conference.getConfig().hasPresentations();
    }

    /**
     * Reads this event's presentations through a PresentationLoader, scoped by the appEventID
     * label, and writes a comma-joined author list back into each one.
     */
    @Override protected final void onSuccess() {
        AppUserRepository appUserRepository =
                new PresentationLoader(EventScribeApplication.getInstance(), this.conference);
        SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", this.conference.getEventId());
        List<PresentationData> presentationDataList = appUserRepository.query(sessionState);

        StringBuilder authorsBuilder = new StringBuilder();
        for (PresentationData presentationData : presentationDataList) {
            Presentation presentation = new Presentation(presentationData, this.conference);
            presentation.initPresentationValues();
            // Joins schedule and presenter rows to get the distinct presenter names for this
            // presentation, ordered by the numeric presenter order and then by last name. Both IDs
            // pass through sqlEscapeString, so they enter the SQL as quoted literals.
            List<String[]> presentationAuthors = appUserRepository.rawQuery(String.format(
                    "select distinct(PresenterFullName) from PresenterData, ScheduleData where " +
                            "scheduleData.SchedulePresentationID=%s and scheduleData" +
                            ".SchedulePresenterID = presenterData.PresenterID order by CAST " +
                            "(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName " +
                            "and PresenterData.appEventID = %s",
                    DatabaseUtils.sqlEscapeString(String.valueOf(presentation.getId())),
                    DatabaseUtils.sqlEscapeString(String.valueOf(this.conference.getEventId()))));

            // One builder is reused for every presentation, so it must be reset here or names
            // would carry over. Rows "Ann" and "Bo" give "Ann, Bo", and no rows gives an empty
            // string.
            authorsBuilder.setLength(0);
            boolean isFirst = true;
            for (String[] authorElement : presentationAuthors) {
                if (isFirst) {
                    authorsBuilder.append(authorElement[0]);
                    isFirst = false;
                } else {
                    authorsBuilder.append(", ").append(authorElement[0]);
                }
            }
            presentationData.setAuthorsDisplay(authorsBuilder.toString());
            appUserRepository.update(presentationData);
        }

        // Second pass sets the ARS speaker flag on every presenter with a PDF under each
        // presentation. Only IDs already set to true go into list, so once a presenter is flagged
        // by an ARS presentation, later presentations skip it and cannot reset it to false. For
        // example, presenter P under non-ARS X, then ARS Y, then non-ARS Z becomes false, then
        // true, and Z skips it.
        PresenterDataStore presenterDao = new PresenterDataStore(EventScribeApplication.getInstance(), this.conference);
        List<PresentationData> loPre = new PresentationLoader(EventScribeApplication.getInstance(), this.conference).getAll();
        ArrayList<String> list = new ArrayList<String>();
        for (PresentationData presentationData : loPre) {
            List<PresenterData> loPresenter = presenterDao.getPresentersWithPdf(presentationData.getId(),
                    this.conference.getAccount().getAppClientID(), this.conference.getAccount().getAppEventID()).getPresenterDataList();
            for (PresenterData presenterData : loPresenter) {
                if (list.contains(presenterData.getId())) {
                    // Exclude duplicates
                } else {
                    if (presentationData.getHasArs()) {
                        presenterData.setARSSpeaker(true);
                        list.add(presenterData.getId());
                    } else {
                        presenterData.setARSSpeaker(false);
                    }
                    presenterDao.update(presenterData);
                }
            }
        }

        // Saved only at the end of post-processing, so a run that fails earlier is downloaded
        // again by isEnabled.
        if (AppHelper.hasText(this.getScheduleZip2())) {
            AppHelper.saveStringPref("scheduleZip", this.getScheduleZip2());
        }
    }

    /**
     * A configured zip URL is used verbatim. Otherwise the endpoint is built from the base URL
     * with the event and client IDs inserted as they are, and the UTO and account fields passed
     * through encode. The last format argument is a fixed literal.
     */
    @Override protected final String buildUrl() {
        return AppHelper.hasText(this.getScheduleZip2()) ? this.getScheduleZip2() :
                String.format("%s/app/schedules/dockingSchedule2018-01.asp?EventID=%s" +
                        "&ClientID=%s&UTO=%s&AccountID=%s&aal=%s&aucmp3=%s&Aucpdf=%s&version=%s&source=android",
                        this.getBaseUrl(),
                        this.getEventId(),
                        this.getClientId(),
                        ConferenceDownloader.encode(this.conference.getConfig().getUto()),
                        ConferenceDownloader.encode(this.conference.getAccount().getAccountID()),
                        ConferenceDownloader.encode(this.conference.getAccount().getAccountAccessLevel()),
                        ConferenceDownloader.encode(this.conference.getAccount().getAccountUCodesMp3()),
                        ConferenceDownloader.encode(this.conference.getAccount().getAccountUCodesPDF()),
                        "b68f74ab1");
    }

    /**
     * A new parser is created for each download, because it collects its record lists in its own
     * fields.
     */
    @Override protected final DefaultHandler createHandler() {
        return new ScheduleParser(EventScribeApplication.getInstance(), this.conference);
    }
}
