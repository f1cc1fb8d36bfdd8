/*
 * Batch body for ExhibitorNotesDao.saveAll: it calls createOrUpdate for each note in list order
 * and returns null; a thrown SQLException stops the loop and fails the whole batch.
 */
package notes;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class SaveNotesCallable implements Callable {
    final ExhibitorNotesDao outer;
    final Iterable notes;

    SaveNotesCallable(ExhibitorNotesDao exhibitorNotesDao, List list) {
        this.outer = exhibitorNotesDao;
        this.notes = list;
    }

    @Override
    public final Object call() throws SQLException {
        for (ExhibitorNotesData note : (Iterable<ExhibitorNotesData>) this.notes) {
            this.outer.dao.createOrUpdate(note);
        }
        return null;
    }
}
