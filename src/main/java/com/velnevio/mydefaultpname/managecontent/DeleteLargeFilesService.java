/*
 * Runs as an intent service that takes an event ID extra and deletes the downloaded files of every
 * presentation and poster stored for that event. It loads the event's conference and builds a
 * query state labelled with the event ID. That state is passed to both the presentation loader and
 * the poster repository, and each result then deletes its own downloads. Posters also need the
 * conference config and the account's poster quality to find their files.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.Intent;
import android.os.IBinder;

import app.session.SessionState;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import java.util.List;

/**
 * Deletes the downloaded presentation and poster files of an event in the
 * background.
 */
public class DeleteLargeFilesService extends BaseIntentService {
	
	/** Constructor **/
	public DeleteLargeFilesService() {
		super("DeleteLargeFilesService");
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		// A null intent does nothing.
		if (intent != null) {
			// Query for this event's records
			final String appEventID = intent.getStringExtra("eventIdExtra");
			Conference conference = Conference.getConference(appEventID);
			SessionState state = new SessionState();
			state.putLabel("appEventID", appEventID);

			// Iterate through the Presentations and delete their downloaded
			// files
			PresentationLoader pLoader = new PresentationLoader(getApplicationContext(), conference);
			List<PresentationData> presentations = pLoader.query(state);
			for (PresentationData data : presentations) {
				Presentation p = new Presentation(data, conference);
				p.deleteDownloads();
			}
			
			// Iterate through the Posters and delete their downloaded files
			PosterRepository posterDataSource = new PosterRepository(getApplication());
			List<PosterData> posters = posterDataSource.query(state);
			for (PosterData data : posters) {
				data.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
