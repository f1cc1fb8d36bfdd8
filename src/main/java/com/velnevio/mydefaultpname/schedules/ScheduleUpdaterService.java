/*
 * Handles a background intent that, for one conference, refreshes the presentations tied to lists
 * of new and of updated schedule ids. Each schedule id is resolved to its schedule row, then to
 * its presentation, whose values are recomputed, saved and stripped of its thumbnail. Downloaded
 * slides are then deleted and fetched again, but only when no note on that presentation for the
 * same new-or-updated flag has any text.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Intent;

import app.schedule.ScheduleDao;
import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import app.session.SessionState;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Manages scheduled presentation changes.
 */
public class ScheduleUpdaterService extends BaseIntentService {

	public ScheduleUpdaterService() {
		super("ScheduleUpdateService");
	}

	
	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		
		// The eventId extra selects the conference used for every lookup below; either id list may
		// be absent and is then skipped.
		Conference c = Conference.getConference(intent.getStringExtra("eventId"));
		ArrayList<String> e = intent.getStringArrayListExtra("scheduleIds");
		ArrayList<String> u = intent.getStringArrayListExtra("updatedScheduleIds");
		
		if (e != null) {
			// New ids are handled before updated ones; the boolean picks the notes flag value and
			// the downloaded-files check used later.
			updatePresentations(c, e, false);
		}

		if (u != null) {
			updatePresentations(c, u, true);
		}
	}

	/**
	 * This updates the files for revised and new presentations.
	 *
	 * @param c the Conference
	 * @param ids the ids
	 * @param updated the updated
	 */
	private void updatePresentations(Conference c, ArrayList<String> ids, boolean updated) {
			
		// One state object is reused for every query, so it is reset before each lookup to keep
		// earlier labels from narrowing the next one.
		SessionState state = new SessionState();
		
		AppUserRepository schDao = new ScheduleDao(getApplicationContext());
		AppUserRepository presDao = new PresentationLoader(getApplicationContext(), c);
		DatabaseHelper dbh = DatabaseHelper.getHelper(getApplicationContext());
		
		for (String s : ids) {
			state.reset();
			state.putLabel("appEventID", c.getEventId());
			state.putLabel("scheduleID", s);
			// A schedule id with no match gives null here and is skipped.
			ScheduleData sd = (ScheduleData)schDao.findFirst(state);
			if (sd == null) {
				continue;
			}
			
			state.reset();
			state.putLabel("presentationID", sd.getSchedulePresentationID());
			state.putLabel("appEventID", c.getEventId());
			PresentationData pd = (PresentationData) presDao.findFirst(state);
			if (pd == null) {
				continue;
			}

			// Recomputing, saving and dropping the thumbnail happen for every matched
			// presentation, whether or not it has downloaded files.
			Presentation p = new Presentation(pd, c);
			p.initPresentationValues();
			presDao.update(p.getPresentationData());
			p.deleteThumbnail();
			
			if (p.hasDownloadedFiles(updated)) {

				QueryBuilder<NotesData, Integer> builder = dbh.getNotesDao()
						.queryBuilder();

				// If the notes query throws, the slides are left as they are and the loop moves on
				// to the next id.
				try {
					Where<NotesData, Integer> where = builder.where();
					where.eq("notesPresentationID", p.getId()).and().eq("appEventID", c.getEventId());
					// Updated schedules match notes flagged "1", new ones notes flagged "0".
					if (updated) {
						where.and().eq("notesU", "1");
					} else {
						where.and().eq("notesU", "0");
					}

					// Slides are only refreshed when no note has text.
					boolean hasAnnotations = false;
					// The scan stops at the first note with text, since one is enough to keep the
					// existing slides.
					for (NotesData notes : builder.query()) {
						if (AppHelper.hasText(notes.getNotesText())) {
							hasAnnotations = true;
							break;
						}
					}
					
					// Slides are removed and downloaded again for all speakers, passing the same
					// updated flag through.
					if (!hasAnnotations){
						p.deleteDownloads();
						p.downloadSlidesForAllSpeakers(updated, p.getPresentationData().getSlideSpeakerData());
					}
				} catch (SQLException e) {
				}
			}

		}
		
	}
	
}
