package posters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.HashMap;

import org.xml.sax.Attributes;

import app.log.Logger;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import app.xml.BaseXmlHandler;

/**
 * Parses the poster notes download (PosterNotesDocking) into a map from poster id to note text,
 * laid out like the exhibitor notes feed: one posterNote element per note, its fields Base64
 * encoded. When the root element closes, PosterNotesSaver writes the notes to the stored posters
 * in one batch, skipping posters whose own notes are not synced yet.
 */
public final class PosterNotesHandler extends BaseXmlHandler {

	final Context context;
	/** The conference the notes belong to (used to look up the pending sync records). */
	final Conference eventId;
	final HashMap<String, String> notesById = new HashMap<>();
	Dao<PosterData, String> posterDao;

	private boolean inNote = false;
	private String currentPosterId = null;
	private String currentText = null;

	public PosterNotesHandler(EventScribeApplication context, Conference conference) {
		super(context, conference);
		this.context = context;
		this.eventId = conference;
	}

	@Override
	public void startDocument() {
		super.startDocument();
		notesById.clear();
		posterDao = DatabaseHelper.getHelper(context).getDao(PosterData.class);
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		if (localName.equals("posterNote")) {
			inNote = true;
			currentPosterId = null;
			currentText = null;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		String text = buffer.toString();
		buffer.setLength(0);
		try {
			if (localName.equals("posterNotes")) {
				posterDao.callBatchTasks(new PosterNotesSaver(this));
			} else if (localName.equals("posterNote")) {
				inNote = false;
				if (AppHelper.hasText(currentPosterId)) {
					notesById.put(currentPosterId, currentText);
				}
			} else if (inNote) {
				if (localName.equals("notesPosterID")) {
					currentPosterId = AppHelper.decodeBase64Safe(text);
				} else if (localName.equals("notesText")) {
					currentText = AppHelper.decodeBase64Safe(text);
				}
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}
}
