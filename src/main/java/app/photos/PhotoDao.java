/*
 * Repository for PhotoData rows keyed by "id". Each constructor runs the superclass constructor
 * first, then takes the PhotoData Dao from the inherited helper, so getDao returns it once
 * construction ends.
 */
package app.photos;

import android.content.Context;

import com.velnevio.mydefaultpname.photos.PhotoData;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

public final class PhotoDao extends AppUserRepository {
	private Dao dao = null;

	@Override
	protected final Dao getDao() {
		return dao;
	}

    public PhotoDao() {
        dao = getHelper().getDao(PhotoData.class);
    }

	public PhotoDao(Context context) {
		super(context);
        dao = getHelper().getDao(PhotoData.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
