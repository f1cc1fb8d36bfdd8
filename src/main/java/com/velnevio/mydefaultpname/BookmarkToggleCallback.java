/*
 * Adapts one presentation to the bookmark UI contract. The three query methods read flags straight
 * from the presentation. toggleBookmark reloads the presentation from the activity's repository,
 * flips the bookmark and saves it. It then records the change in the sync store, which is scoped
 * by the activity's conference, and starts a sync for it.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;

import app.bookmark.ui.BookmarkActions;
import app.navigation.Navigation;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

/**
 * Toggles the bookmark of a presentation and queues the change for sync.
 */
final class BookmarkToggleCallback implements BookmarkActions {
	final PresentationSearchActivity activity;
	final Presentation presentation;

	BookmarkToggleCallback(PresentationSearchActivity activity,
	                       Presentation presentation) {
		super();
		this.activity = activity;
		this.presentation = presentation;
	}


	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public boolean isBookmarkLocked() {
		// fav from custom list
		return presentation.isBlockFav();
	}

	@Override
	public boolean isBookmarkRequired() {
		// fav from external source
		return presentation.isExternalFav();
	}


	@Override
	public void toggleBookmark() {
		PresentationSearchActivity context = activity;
		PresentationLoader manager = context.presentationRepository;

		Presentation p = presentation;

		// Refreshing first means the flip applies to the stored state, not to an older in-memory
		// copy; the save must come after the toggle so the repository keeps the new value.
		manager.refreshPresentation(p);
		p.toggleBookmark();
		context.presentationRepository.savePresentation(p);

		Context appContext = context.getApplicationContext();
		SyncDataDao sdd = new SyncDataDao(appContext, context.getConference());
		SyncData sd = new SyncData();

		// The sync record holds the presentation id, a fixed type tag and post data read after the
		// toggle, so it carries the new bookmark state.
		sd.setDataId(p.getId());
		sd.setDataType("PresentationData");
		sd.setPostData(p.getSyncPostData());

		// The record is stored first and then handed to the sync start call.
		sdd.insertSyncData(sd);
		Navigation.startSync(appContext, sd, null, null);
	}
}
