/*
 * Batch body for BoothSpeakerDao.saveAll, which lets callBatchTasks run the whole save loop as a
 * single batch on the owner's DAO.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

final class BoothSpeakerSaveTask implements Callable<Void> {

	final Iterable items;
	final BoothSpeakerDao owner; 

	BoothSpeakerSaveTask(BoothSpeakerDao selfPtr, ArrayList items) {
		this.owner = selfPtr;
		this.items = items;
	}

    @Override
    public final Void call() throws SQLException {
        for (BoothSpeakerData item: (Iterable<BoothSpeakerData>) items) {
            // The first SQLException here ends the loop and goes back to callBatchTasks, so the
            // items after it are not written.
            owner.dao.createOrUpdate(item);
        }
        
        return null;
    }
}
