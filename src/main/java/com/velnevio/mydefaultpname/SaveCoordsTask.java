/*
 * Saves a slide's drawn coordinates in the background. It loads the stored list for the notes,
 * rewrites that list only when it differs from the current one, always updates the notes row, and
 * returns the list as reloaded from storage.
 */
package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class SaveCoordsTask extends AsyncTask<Void, Void, ArrayList<CoordsData>> {
	final DrawingHost owner;
	NotesData notes = null;
	ArrayList<CoordsData> coords = null;
	volatile boolean changed = false;
	

	public SaveCoordsTask(final DrawingHost ownerParam, final ArrayList<CoordsData> currentCoords,
			final NotesData currentNotes) {
		owner = ownerParam;
		coords = currentCoords;
		notes = currentNotes;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<CoordsData> doInBackground(Void... params) {

		final Dao coordDao = owner.imageLoader.getDao(CoordsData.class);
		final Dao noteDao = owner.imageLoader.getNotesDao();
		changed = false;

		List<CoordsData> c = owner.loadCoords(notes);

		// The lists differ when their sizes differ or any id at the same position differs; stored
		// ids 4,5 against current 4,5,0 trigger a rewrite, while 4,5 against 4,5 do not.
		if(coords.size()!=c.size())
		{
			changed = true;
			
		} else
		{
			for(int i=0; i<coords.size(); i++)
				if(c.get(i).getId() != coords.get(i).getId())
				{
					changed = true;
					break;
				}
		}

		if (changed) {
			// The stored rows are removed first and any exception is ignored, so the insert below
			// runs either way.
			try {
				
				// Delete the previously saved coords for the slide
				coordDao.callBatchTasks(new DeleteCoordsCallable(c, coordDao));
				
			} catch (Exception e1) {};
			
			try {
				coordDao.callBatchTasks(new SaveCoordsCallable(this, coordDao));
				owner.saveNotesData(notes);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		}

		try {
			// The notes row is updated even when nothing changed, and an SQLException here is
			// ignored.
			noteDao.update(notes);
		} catch (SQLException e3) {
		}

		return new ArrayList<CoordsData>(owner.loadCoords(notes));
	}

	@Override
	protected void onProgressUpdate(final Void... values) {
	}

	@Override
	protected void onPostExecute(final ArrayList<CoordsData> result) {
	}
}
