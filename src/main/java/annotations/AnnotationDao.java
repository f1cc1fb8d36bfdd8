package annotations;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.coords.CoordsData;

import app.session.AppUserRepository;

/**
 * Reads the stored slide annotations (the drawn strokes, each tied to its note through
 * notesData_id).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AnnotationDao extends AppUserRepository<CoordsData> {

	private final Dao dao;

	public AnnotationDao(Context context) {
		super(context);
		dao = getHelper().getDao(CoordsData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
