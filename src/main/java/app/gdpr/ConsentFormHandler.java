package app.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.gdpr.GdprData;

import org.xml.sax.Attributes;

import app.session.SessionState;
import app.xml.BaseXmlHandler;

/**
 * SAX handler of an event's consent form: the child elements of the form name the fields of a
 * {@link GdprData} (title, instructions, summary, fullText, consentAgreement, labels, button
 * label); at the end of the document the form replaces the one stored for the event.
 */
final class ConsentFormHandler extends BaseXmlHandler {

    private GdprData data = null;

    ConsentFormHandler(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public final void startDocument() {
        super.startDocument();
        data = new GdprData();
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) {
        buffer.setLength(0);
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        String value = buffer.toString().trim();
        buffer.setLength(0);
        setGenericField(data, localName, value);
    }

    @Override
    public final void endDocument() {
        data.setAppEventID(conference.getEventId());
        data.setAppClientID(conference.getClientId());
        if (data.getId() == null || data.getId().length() == 0) {
            // One form per event: the event id keys it when the form carries no id of its own.
            data.setId(conference.getEventId());
        }
        GdprDao dao = new GdprDao(application);
        SessionState query = new SessionState();
        query.putLabel("appEventID", conference.getEventId());
        dao.deleteWhere(query);
        dao.save(data);
    }
}
