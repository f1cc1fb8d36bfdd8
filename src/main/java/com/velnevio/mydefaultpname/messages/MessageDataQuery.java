package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Repository for MessageData rows keyed by "id".
 */
public final class MessageDataQuery extends AppUserRepository<MessageData> {
	private Dao<MessageData, String> dao = null;

	public MessageDataQuery(Context context) {
		super(context);
		dao = getHelper().getDao(MessageData.class);
	}

	@Override
	protected final Dao<MessageData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
