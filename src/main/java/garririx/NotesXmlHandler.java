/*
 * Turns a notes XML feed into NotesData objects and has them stored. startDocument fetches the
 * notes DAO and starts an empty list. Each note element creates a NotesData, and each child
 * element's text fills one of its fields. When the notes element closes, NotesSaveTask saves the
 * whole list in one DAO batch. Exceptions in element handling are logged and swallowed, so one bad
 * element does not stop the parse.
 */
package garririx;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;

import app.log.Logger;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import app.xml.BaseXmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class NotesXmlHandler extends BaseXmlHandler {
	
	
	private boolean inNote = false;
	private NotesData currentNote = null;
	
	/**
	 * These are package-private so NotesSaveTask can read the parsed list and the DAO; both stay
	 * null until startDocument runs.
	 */
	ArrayList<NotesData> notes = null;
	Dao dao = null;
	
	public NotesXmlHandler(EventScribeApplication application,
			Conference conference) {
		super(application, conference);
	}

	/** The conference the parsed notes belong to. */
	final Conference getConference() {
		return conference;
	}

	@Override
	public final void startDocument(){
		super.startDocument();
		dao = DatabaseHelper.getHelper(application).getNotesDao();
		notes = new ArrayList<>();
	}
	
	@Override
	public final void startElement(String uri, String name, String qName, Attributes atts){
		try {
			// The notes element itself needs no setup; only note starts a new object.
			if(name.equals("notes")){
			} else if(name.equals("note")){
				inNote = true;
				currentNote = new NotesData();
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}
	
	@Override
	public final void endElement(String uri, String name, String qName){
		try{
			// The buffer's content is taken as this element's text and cleared, so the next
			// element starts empty.
			String value = buffer.toString();
			buffer.setLength(0);
			
			if (name.equals("notes")) {
				// NotesSaveTask reads this handler's list and DAO, so every note must already have
				// been added when notes closes.
				dao.callBatchTasks(new NotesSaveTask(this));
			} else if (name.equals("note")) {
				inNote = false;
				notes.add(currentNote);
			} else if (inNote) {
				// Child elements outside a note are ignored; known field names are passed through
				// AppHelper.decodeBase64Safe before they are set.
				if(name.equals("notesID"))
				{
					this.currentNote.setNotesID(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesUNIXstamp"))
				{
					this.currentNote.setNotesUNIXstamp(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesPresentationID"))
				{
					this.currentNote.setNotesPresentationID(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesSlideNumber"))
				{
					this.currentNote.setNotesSlideNumber(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesText"))
				{
					this.currentNote.setNotesText(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesBookmark"))
				{
					this.currentNote.setNotesBookmark(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesU"))
				{
					this.currentNote.setNotesU(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesSlideVersion"))
				{
					this.currentNote.setVersion(AppHelper.decodeBase64Safe(value));
				}
				else if(name.equals("notesPresenterID"))
				{
					this.currentNote.setPresenterID(AppHelper.decodeBase64Safe(value));
				}
				else
				{
					// Other child names go to applyField with the raw, undecoded text.
					BaseXmlHandler.applyField(this.currentNote, name, value);
				}
			}
		} catch (Exception e) {
			// A failure inside the save batch lands here as well and is only logged.
			Logger.logThrowable(e);
		}
	}
}
