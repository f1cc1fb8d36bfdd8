/*
 * Points the shared user repository logic at the notes table: the DAO is fetched once in the
 * constructor, and rows are keyed by the id column.
 */
package garririx;

import android.content.Context;

import app.session.AppUserRepository;

import com.j256.ormlite.dao.Dao;

public final class PresentationDataSource extends AppUserRepository {

	private Dao notesDao = null;
	
	public PresentationDataSource(Context context){
		super(context);
		
		notesDao = getHelper().getNotesDao();
	}

	@Override
	protected final Dao getDao() {
		return notesDao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
