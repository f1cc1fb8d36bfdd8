package com.velnevio.mydefaultpname.galnomex;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import com.velnevio.mydefaultpname.conference.Conference;

import app.session.AppUserRepository;

/**
 * The stored who's who people of one conference (table WhoData, id column "id").
 */
public class WhoManager extends AppUserRepository<WhoData> {

	private final Dao<WhoData, String> dao;

	private final Conference conference;

	@SuppressWarnings("unchecked")
	public WhoManager(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		this.dao = getHelper().getDao(WhoData.class);
	}

	@Override
	protected Dao<WhoData, ?> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	/**
	 * The person with this id wrapped for the details screen, or null when none is stored.
	 */
	public WhoItem getItem(String id) {
		WhoData data = findById(id);
		if (data == null) {
			return null;
		}
		return new WhoItem(data);
	}
}
