package mapdata;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.maps.MapData;

import app.session.AppUserRepository;

/**
 * Repository for the stored {@link MapData} rows, keyed by the "mapID" column.
 */
public final class MapRepository extends AppUserRepository<MapData> {

	private Dao<MapData, String> dao = null;

	@SuppressWarnings("unchecked")
	public MapRepository(Context context) {
		super(context);
		dao = getHelper().getDao(MapData.class);
	}

	@Override
	protected final Dao<MapData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "mapID";
	}
}
