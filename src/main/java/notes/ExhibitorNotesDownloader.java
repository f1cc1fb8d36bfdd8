/*
 * Sets up the conference downloader for exhibitor notes. It is enabled only when the config has
 * exhibitors and the getINetKa value is not true, builds the request URL from the base URL and the
 * event and account ids, and parses the reply with ExhibitorNotesHandler.
 */
package notes;

import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import downloader.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class ExhibitorNotesDownloader extends ConferenceDownloader {
    @Override
    public final boolean isEnabled() {
        return this.conference.getConfig().hasExhibitors() && !AppHelper.isTrueValue(this.conference.getConfig().getINetKa());
    }

    @Override
    protected final String buildUrl() {
        // format fills the five placeholders in order; the timestamp is always sent as "0", with a
        // fixed version value and source=android.
        return String.format("%s/app/exhibitors/ExNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&version=%s&source=android", new Object[]{getBaseUrl(), getEventId(), this.conference.getAccount().getAccountID(), "0", "b68f74ab1"});
    }

    public ExhibitorNotesDownloader(Conference conference) {
        super(conference);
    }

    @Override
    protected final DefaultHandler createHandler() {
        return new ExhibitorNotesHandler(EventScribeApplication.getInstance(), this.conference);
    }
}
