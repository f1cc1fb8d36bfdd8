/*
 * Callable that writes the notes collected in a PosterNotesHandler's notesById onto stored posters
 * through its posterDao. For each poster id, a poster's notes are replaced only when SyncDataDao
 * reports no unsynced notes for it. A SQLException from any lookup or update ends the loop and
 * leaves later ids unprocessed.
 */
package posters;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class PosterNotesSaver implements Callable {

	final PosterNotesHandler parent;

	@Override
	public final Object call() throws SQLException {
		SyncDataDao syncManager = new SyncDataDao(parent.context,
				parent.eventId);
		for (String posterId : parent.notesById.keySet()) {
			// Skips ids for which no poster is stored.
			PosterData poster = parent.posterDao.queryForId(posterId);
			if (poster == null) {
				continue;
			}

			List unsyncedNotes = syncManager
					.getUnsyncedPosterNotes(posterId);
			// A null list and an empty list both count as nothing pending, so the incoming notes
			// are written.
			if (unsyncedNotes == null || unsyncedNotes.size() == 0) {
				poster.setNotes(parent.notesById.get(posterId));
				parent.posterDao.update(poster);
			}
		}

		return null;
	}

	PosterNotesSaver(PosterNotesHandler parent) {
		this.parent = parent;
	}

}
