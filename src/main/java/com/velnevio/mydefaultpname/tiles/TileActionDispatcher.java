/*
 * Maps numeric tile action types to screens and tasks. handleAction switches on the type and then
 * calls a Navigation helper, starts an activity with the parent as context, or starts an
 * ActionTask. A type without a case falls to default and does nothing. Config and account are read
 * from the conference once, in the constructor, and the cases that use them rely on them being
 * non-null.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.MapTraverseActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.todos.TodoIntentService;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.mydefaultpname.galnomex.ui.SearchWhoActivity;

import app.scanner.ActionTask;
import app.table.DefaultBannerController;
import app.navigation.Navigation;
import app.util.AppHelper;

public final class TileActionDispatcher implements TileActionHandler {

	/**
	 * Read once from the conference in the constructor; used by the exhibitor map, browse-by-date
	 * and to-do cases.
	 */
	private ConfigInfo config = null;
	private AccountDetails account = null;
	
	private Conference conference;
	
	public TileActionDispatcher(Conference c) {
		super();
		conference = c;
		config = c.getConfig();
		account = c.getAccount();
	}

	@Override
	public final void handleAction(Activity parent, int type) {
		switch (type) {
		case 1:
			Navigation.openMenu(parent, 2, null);
			break;
		case 2:
			Navigation.openPosterMenu(parent, 3, null);
			break;
		case 3:
			// When noExHub is false the Navigation exhibitor map opens; otherwise
			// ExhibitorMapActivity is started directly.
			if(!config.noExHub()) {
				Navigation.openExhibitorMap(parent);
			} else {
				parent.startActivity(new Intent(parent, ExhibitorMapActivity.class));
			}
			break;
		case 4:
			Navigation.openMainScreen(parent);
			break;
		case 5:
			Navigation.openMenu(parent, 14, null);
			break;
		case 6:
			parent.startActivity(new Intent(parent, EventInfoActivity.class));
			break;
		case 7:
			parent.startActivity(new Intent(parent, MapTraverseActivity.class));
			break;
		case 8:
			Navigation.openMessageSearch(parent);
			break;
		case 9:
			// Stores -1 as the loaded event id, opens the loader, then finishes the parent so it
			// does not stay on the back stack.
			AppHelper.saveStringPref("loadedEventID", "-1");
			Navigation.openJanusLoad(parent);
			parent.finish();
			break;
		case 10:
			Navigation.openPresentationSearchOption(parent, 5, null, null);
			break;
		case 11:
			Navigation.openMyScheduleSearch(parent);
			break;
		case 12:
			// Cases 12, 13 and 87 cast parent to BaseActivity, so any other Activity type throws
			// ClassCastException here.
			ActionTask fs = new ActionTask((BaseActivity) parent, 2);
			fs.start();
			break;
		case 13:
			ActionTask lcs = new ActionTask((BaseActivity) parent, 7);
			lcs.start();
			break;
		case 14:
			parent.startActivity(new Intent(parent, UniversalSearchActivity.class));
			break;
		case 15:
			Navigation.openSettings(parent, 0);
			break;
		case 16:
			Navigation.openMenu(parent, 4, null);
			break;
		case 17:
			Navigation.openImageDownloader(parent);
			break;
		case 18:
			Navigation.openAllImageDownloader(parent);
			break;
		case 19:
			parent.startActivity(new Intent(parent, NewsSearchActivity.class));
			break;
		case 20:
			Navigation.openAppStore(parent, parent.getPackageName());
			break;
		case 21:
			parent.startActivity(new Intent(parent, PersonalSummaryActivity.class));
			break;
		case 22:
			parent.startActivity(new Intent(parent, BrowsePresentationSpeakersActivity.class));
			break;
		case 23:
			parent.startActivity(new Intent(parent, AppUserSearchActivity.class));
			break;
		case 24:
			Navigation.openPosterSpeakers(parent);
			break;
		case 25:
			parent.startActivity(new Intent(parent, SearchWhoActivity.class));
			break;
		case 26:
			DefaultBannerController.show(parent, conference);
			break;
		case 27:
			// The account key, event id and client id fill the three placeholders of the link in
			// that order.
			Navigation.openLink(
					parent,
					String.format(
							"https://www.conference-app.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
							account.getAccountKey(),
							account.getAccountEventID(),
							account.getAccountClientID()));
			break;
		case 28:
			parent.startActivity(new Intent(parent, TaskSearchActivity.class));
			break;
		case 29:
			parent.startActivity(new Intent(parent, BoothSponsorSearchActivity.class));
			break;
		case 30:
			parent.startActivity(new Intent(parent, PhotoSearchActivity.class));
			break;
		case 31:
			Navigation.openAttendeeProfile(parent, true);
			break;
		case 32:
			// The account id and app event id fill the two placeholders, and the remaining query
			// parameters are sent empty.
			String token = String.format(
					"https://www.feedback-portal.example/portal3/webservices/signin.asp?AccountId=%s&MagnetEventId=%s&SessionTaskToken=&forwardToMagnetTask=",
					account.getAccountID(),
					account.getAppEventID());
			Navigation.openUrl(parent, token);
			break;
		case 33:
			// Starts the same activity as case 3's fallback, but with showMapExtra set to true.
			Intent interactiveMap = new Intent(parent, ExhibitorMapActivity.class);
			interactiveMap.putExtra("showMapExtra", true);
			parent.startActivity(interactiveMap);
			break;
		case 34:
			// The session, tabbed-day and super-session flags are read from the config's event
			// JSON each time this action runs.
			PresentationSettings presentationSettings = config.getEventJson().getPresentationSettings();
			Navigation.openBrowseByDate(
					parent, 
					new Bundle(), 
					config.showSessions(), 
					presentationSettings.isTabbedBrowseByDayEnabled(),
					presentationSettings.isSuperSessionsEnabled());
			break;
		case 35:
			Navigation.openMenu(parent, 10, null);
			break;
		case 36:
			Navigation.openMenu(parent, 9, null);
			break;
		case 37:
			Navigation.openPresentationSearchOption(parent, 6, null, null);
			break;
		case 38:
			Navigation.openPresentationSearchOption(parent, 2, null, null);
			break;
		case 39:
			parent.startActivity(new Intent(parent, AttendeeSearchActivity.class));
			break;
		case 40:
			Navigation.openPosterSearchOption(parent, 1);
			break;
		case 41:
			Navigation.openPosterSearchOption(parent, 16);
			break;
		case 42:
			Navigation.openPosterSearchOption(parent, 5);
			break;
		case 43:
			Navigation.openJanusLoad(parent);
			break;
		case 46:
			Navigation.openPresentationSearchOption(parent, 0, null, null);
			break;
		case 48:
			Intent favoritesSearch = new Intent(parent, AppUserSearchActivity.class);
			favoritesSearch.putExtra("favorites", true);
			parent.startActivity(favoritesSearch);
			break;
		case 50:
			String eventId = config.getAppEventID();
			// The to-do service is started as a foreground service with the event id before the
			// search screen opens.
			Intent serviceIntent = new Intent(parent, TodoIntentService.class);
			serviceIntent.putExtra("eventId", eventId);
			ContextCompat.startForegroundService(parent, serviceIntent);
			parent.startActivity(new Intent(parent, TodoSearchActivity.class));
			break;
		case 51:
			Navigation.openPresenterSearch(parent, null);
			break;
		case 52:
			Navigation.openPresentationSearchOption(parent, 12, null, null);
			break;
		case 54:
			Intent idsearch = new Intent(parent, DocumentSearchActivity.class);
			if(AppHelper.hasText(null)) {
				idsearch.putExtra("buildCodeExtra", (String) null);
			}
			parent.startActivity(idsearch);
			break;
		case 55:
			parent.startActivity(new Intent(parent, BodyMassIndexActivity.class));
			break;
		case 57:
			Intent tutorial = new Intent(parent, TutorialActivity.class);
			tutorial.putExtra("justFinish", true);
			parent.startActivity(tutorial);
			break;
		case 59:
			Navigation.openPosterSearchOption(parent, 2);
			break;
		case 60:
			Navigation.openPosterSearchOption(parent, 12);
			break;
		case 61:
			Navigation.openPosterSearchOption(parent, 13);
			break;
		case 82:
			Navigation.openPosterSearchOption(parent, 4);
			break;
		case 83:
			Navigation.openPosterMenu(parent, 20, null);
			break;
		case 84:
			Navigation.openPosterMenu(parent, 11, null);
			break;
		case 85:
			String deskToken = String.format(
					"https://www.conference-app.example/app/support/index.asp?EventID=%s&aid=%s",
					conference.getEventId(),
					Base64.encodeToString(account.getAccountID().getBytes(), 0));
			Navigation.openUrl(parent, deskToken);
			break;
		case 87:
			ActionTask ps = new ActionTask((BaseActivity) parent, 5);
			ps.start();
			break;
		// Unlisted types, including gaps such as 44, 45 and 47, are ignored without any feedback.
		default:
			break;
		}
	}

}
