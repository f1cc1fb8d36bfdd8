/*
 * Gives the shared user-repository base an ORMLite DAO for TileRow records, keyed by the id
 * column.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

public final class TileRowRepository extends AppUserRepository<TileRow> {

	public TileRowRepository(EventScribeApplication c) {
		super(c);
		// dao is assigned only after super(c) returns, so getDao returns null until then.
		dao = DatabaseHelper.getHelper(c).getDao(TileRow.class);
	}

	Dao<TileRow, ?> dao;
	
	@Override
	protected final Dao<TileRow, ?> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
}
