/*
 * Repository for ExhibitorNotesData rows keyed by the notesID column, using the DAO taken from the
 * helper. saveAll writes a list in one batch through SaveNotesCallable, and deleteByIds removes
 * rows by id.
 */
package notes;

import android.content.Context;

import app.session.AppUserRepository;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class ExhibitorNotesDao extends AppUserRepository {
    Dao dao = null;

    public ExhibitorNotesDao(Context context) {
        super(context);
        this.dao = getHelper().getDao(ExhibitorNotesData.class);
    }

    @Override
    protected final Dao getDao() {
        return this.dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "notesID";
    }

    public final void saveAll(Iterable iterable) {
        try {
            // A non-List argument fails the cast inside the try, and that failure, like any batch
            // failure, is swallowed, so callers get no signal.
            this.dao.callBatchTasks(new SaveNotesCallable(this, (List) iterable));
        } catch (Exception ignored) {
        }
    }

    public final void deleteByIds(ArrayList arrayList) {
        try {
            this.dao.deleteIds(arrayList);
        } catch (SQLException ignored) {
        }
    }
}
