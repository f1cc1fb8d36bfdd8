/*
 * Gives the inherited repository logic an ORMLite DAO for BoothSpeakerData keyed by the sID
 * column, and saves speaker lists in one batch through BoothSpeakerSaveTask.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import app.session.AppUserRepository;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

public final class BoothSpeakerDao  extends AppUserRepository {

	Dao dao = null;

	public BoothSpeakerDao(Context c) {
		super(c);
		dao = getHelper().getDao(BoothSpeakerData.class);
	}
	

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "sID";
	}
	
	public final void saveAll(Iterable<BoothSpeakerData> items) {
		try {
			// The cast requires an ArrayList, so any other Iterable throws ClassCastException, and
			// the catch below swallows it along with any SQLException from the batch.
			dao.callBatchTasks(new BoothSpeakerSaveTask(this, (ArrayList) items));
		} catch (Exception e) {
			// Save errors are ignored.
		}
	}
}
