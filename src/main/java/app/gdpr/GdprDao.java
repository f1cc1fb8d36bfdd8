/*
 * Repository for GdprData rows keyed by the "id" column, backed by the ORMLite Dao that the
 * database helper returns for the given context.
 */
package app.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class GdprDao extends AppUserRepository {
	Dao dao;

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	public GdprDao(Context context) {
		dao = DatabaseHelper.getHelper(context).getDao(GdprData.class);
	}
}
