package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.List;

import app.session.AppUserRepository;
import app.session.SessionState;

/**
 * The stored sponsors, looked up by query state (appEventID, spPID).
 */
public final class SponsorManager extends AppUserRepository<SponsorData> {

	private Dao dao = null;

	public SponsorManager(Context context) {
		super(context);
		dao = getHelper().getDao(SponsorData.class);
	}

	public List<SponsorData> getSponsors(SessionState state) {
		return query(state);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "spID";
	}
}
