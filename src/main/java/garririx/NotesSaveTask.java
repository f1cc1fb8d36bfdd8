/*
 * Replaces the stored notes with the ones a NotesXmlHandler parsed; that handler's DAO runs this
 * as one batch when the notes element closes.
 */
package garririx;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class NotesSaveTask implements Callable<Object> {

	final NotesXmlHandler notesHandler;
	
	NotesSaveTask(NotesXmlHandler notesHandler) {
		this.notesHandler = notesHandler;
	}
	
	@Override
	public final Object call() throws SQLException {
	
		NotesXmlHandler handler = notesHandler;

		QueryBuilder query = handler.dao.queryBuilder();
		
		// The builder has no where clause yet, so this selects every stored note, and each one is
		// deleted before the new ones are saved.
		List<NotesData> noteList = handler.dao.query(query.prepare());
		
		for(NotesData npData : noteList){
			handler.dao.delete(npData);
		}
		
		for(NotesData npData : handler.notes){
			// reset clears the previous note's conditions, so each lookup uses only this note's
			// presentation ID and slide number.
			query.reset();
			query.where()
				.eq("notesPresentationID", npData.getNotesPresentationID())
				.and()
				.eq("notesSlideNumber", npData.getNotesSlideNumber());
			
			NotesData data = (NotesData) handler.dao.queryForFirst(query.prepare());
			
			// Because the table was just emptied, a match can only be a note saved earlier in this
			// loop; reusing its id makes createOrUpdate overwrite it, so the last duplicate for a
			// presentation and slide wins.
			if(data != null){
				npData.setID(data.getId());
			}
			npData.setAppClientID(handler.getConference().getClientId());
			npData.setAppEventID(handler.getConference().getEventId());
			
			handler.dao.createOrUpdate(npData);
		}
		
		return null;
	}
}
