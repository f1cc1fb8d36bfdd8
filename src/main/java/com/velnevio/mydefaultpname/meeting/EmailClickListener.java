package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Repository for the user's stored meetings ({@link MeetingData}), keyed by the generated "id"
 * column.
 */
final class EmailClickListener extends AppUserRepository<MeetingData> {

	private Dao<MeetingData, Long> dao = null;

	@SuppressWarnings("unchecked")
	EmailClickListener(Context context) {
		super(context);
		dao = getHelper().getDao(MeetingData.class);
	}

	@Override
	protected Dao<MeetingData, Long> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
}
