/*
 * SAX handler that turns an exNotes XML document into ExhibitorNotesData objects and stores them.
 * startDocument resets the buffer and the note list. On each exNote, startElement opens a new note
 * stamped with the conference's event and client ids. endElement reads and clears the element
 * text, fills fields of the open note, appends the note when exNote closes, and stores all notes
 * when exNotes closes.
 */
package notes;

import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import app.xml.BaseXmlHandler;

public final class ExhibitorNotesHandler extends BaseXmlHandler {
    private boolean inNote = false;
    private ArrayList notes = null;
    private ExhibitorNotesData currentNote = null;

    public ExhibitorNotesHandler(EventScribeApplication eventScribeApplication, Conference conference) {
        super(eventScribeApplication, conference);
    }

    /**
     * First deletes rows whose ids come from getSyncedExhibitorNotes, then writes every parsed
     * note with createOrUpdate; both DAO calls swallow their own errors.
     */
    private void saveNotes() throws SQLException {
        ExhibitorNotesDao exhibitorNotesDao = new ExhibitorNotesDao(this.application);
        List<SyncData> syncedExhibitorNotes = new SyncDataDao(this.application, this.conference).getSyncedExhibitorNotes();
        ArrayList arrayList = new ArrayList();
        for (SyncData data : syncedExhibitorNotes) {
            arrayList.add(data.getDataId());
        }
        exhibitorNotesDao.deleteByIds(arrayList);
        exhibitorNotesDao.saveAll(this.notes);
    }

    @Override
    public final void endElement(String str, String str2, String str3) {
        try {
            String stringBuffer = this.buffer.toString();
            // The buffer is cleared before dispatch, so one element's text never carries into the
            // next, even when the tag is unknown or a setter throws.
            this.buffer.setLength(0);
            if (str2.equals("exNotes")) {
                saveNotes();
            } else if (str2.equals("exNote")) {
                this.inNote = false;
                this.notes.add(this.currentNote);
            } else if (this.inNote) {
                if (str2.equals("notesID")) {
                    // Each known field arrives base64-encoded and is decoded with decodeBase64Safe
                    // before it is stored.
                    this.currentNote.setNotesID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesUNIXstamp")) {
                    this.currentNote.setNotesUNIXstamp(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesEventID")) {
                    this.currentNote.setNotesEventID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesClientID")) {
                    this.currentNote.setNotesClientID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesAccountID")) {
                    this.currentNote.setNotesAccountID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesBoothID")) {
                    this.currentNote.setNotesBoothID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesCompanyID")) {
                    this.currentNote.setNotesCompanyID(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesText")) {
                    this.currentNote.setNotesText(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesAudioFileName")) {
                    this.currentNote.setNotesAudioFileName(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesAudioSize")) {
                    this.currentNote.setNotesAudioSize(AppHelper.decodeBase64Safe(stringBuffer));
                } else if (str2.equals("notesAudioLocation")) {
                    this.currentNote.setNotesAudioLocation(AppHelper.decodeBase64Safe(stringBuffer));
                } else {
                    // Any other tag inside a note goes to the base handler's generic handling with
                    // its raw, undecoded text.
                    BaseXmlHandler.handleExtraElement(this.currentNote, str2, stringBuffer);
                }
            }
        } catch (Exception e) {
            // Any failure, including one from saveNotes, is printed, and parsing carries on with
            // the next element.
            e.printStackTrace();
        }
    }

    @Override
    public final void startDocument() {
        super.startDocument();
        // A fresh buffer and list for each document mean a reused handler never carries notes over
        // from an earlier parse.
        this.buffer = new StringBuffer();
        this.notes = new ArrayList();
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // Only an exNote tag opens a note; exNotes and every other tag do nothing here.
        if (!str2.equals("exNotes") && str2.equals("exNote")) {
            this.inNote = true;
            this.currentNote = new ExhibitorNotesData();
            // These app-level ids are separate from the notesEventID and notesClientID values
            // parsed later from the XML.
            this.currentNote.setAppEventID(this.conference.getEventId());
            this.currentNote.setAppClientID(this.conference.getClientId());
        }
    }
}
