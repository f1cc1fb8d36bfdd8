/*
 * Settings screen with update, unlock, refresh and remove buttons, whose listeners are attached in
 * onActivityCreated using colors from the JSON loaded by the injected janusProvider. startRemoval
 * shows a shared progress dialog and hands an ActionRunnable to AsyncTask's executor.
 * cleanRemovedEvents finds the user's events and their container events, deletes downloaded
 * presentation and poster files for those that have ended, and starts CleanDataService for each.
 * It then posts showRemovedConfirmation to the UI thread, which closes the dialog. The event-bus
 * handlers consume sticky events and post a status message runnable.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener;
import com.velnevio.mydefaultpname.base.EventFragment;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.janus.JanusEvent;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.service.CleanDataService;

import org.greenrobot.eventbus.Subscribe;
import events.AppEvent;
import app.session.SessionState;
import app.dispatch.ActionRunnable;
import app.view.ViewUtils;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class JanusSettingsFragment extends EventFragment {

	public static final int DEFAULT_SORT_MODE = 0;

	@BindView(R.id.buildNumberTextView)
	TextView buildNumberView;
	@BindView(R.id.update_now)
	 Button updateNow;
	@BindView(R.id.unlock_event)
	 Button unlockEvent;

	/**
	 * Package-visible dependencies set from outside. onActivityCreated and cleanRemovedEvents
	 * dereference them, so they must be set first.
	 */
	JanusRepository janusProvider;
	private JanusJson janusJson;
	@BindView(R.id.refresh)
	Button refresh;
	@BindView(R.id.remove)
	Button remove;
	/**
	 * Created once per fragment instance and shared by startRemoval and showRemovedConfirmation.
	 */
	private ProgressDialog progressDialog = null;

	JanusMyAppsDao myAppsRepository;
	JanusAppDataStore appRepository;
	private PresentationLoader presentationRepository = null;
	private PosterRepository posterRepository = null;

	/**
	 * Overwritten for each ended event in cleanRemovedEvents.
	 */
	private Conference conference = null;

	@Override
	protected final int getLayoutResId() {
		return R.layout.janus_settings;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The null check keeps one dialog across repeated onActivityCreated calls. It is
		// indeterminate and not cancelable, so it stays up until code dismisses it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getContext());
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}

		// Loaded before the tint calls below, which read its colors.
		janusJson = janusProvider.loadJson();

		updateNow.setOnClickListener(new UpdateEventListClickListener(this));

		unlockEvent.setOnClickListener(new UnlockCodeClickListener(this));

		refresh.setOnClickListener(new FragmentActionClickListener(this));

		remove.setOnClickListener(new ActionClickListener(this, 6));

		//Colors/styles etc
		rootView.setBackgroundColor(janusJson.getBackgroundColor());
		ViewUtils.tint(janusJson.getNavigationBackgroundColor(), updateNow);
		ViewUtils.tint(getResources().getColor(R.color.janus_green), unlockEvent);
		ViewUtils.tint(getResources().getColor(R.color.grey), refresh);
		ViewUtils.tint(getResources().getColor(R.color.grey), remove);

		buildNumberView.setText("GM-08-02-2024");
	}

	@Subscribe(priority = 1)
	public void onEvent(JanusEvent event) {
		// Removing the sticky copy stops it from being delivered again on the next registration.
		// Priority 1 puts this handler ahead of default-priority subscribers in the same thread
		// mode. The status runnable gets code 0 and runs on the UI thread.
		eventBus.removeStickyEvent(event);

		getActivity().runOnUiThread(new StatusMessageRunnable(this, 0));
	}

	@Subscribe
	public void onEvent(AppEvent event) {
		// AppEvent is handled the same way at default priority, with status code 1.
		eventBus.removeStickyEvent(event);

		getActivity().runOnUiThread(new StatusMessageRunnable(this, 1));
	}

	/**
	 * Shows the removal confirmation and dismisses the progress dialog.
	 */
	public static void showRemovedConfirmation(JanusSettingsFragment item) {
		Toast.makeText(item.requireContext(), R.string.removed_event_content_confirmed_msg, Toast.LENGTH_SHORT).show();
		// Only a showing dialog is dismissed, so a call made with no removal in progress just
		// shows the toast.
		if (item.progressDialog != null && item.progressDialog.isShowing()) {
			item.progressDialog.dismiss();
		}
	}

	/**
	 * Removes the cached content of the user's events that have ended.
	 */
	public static void cleanRemovedEvents(JanusSettingsFragment item) {

		// Step 1: an empty spec returns all of the user's saved apps, whose event ids become the
		// inclusion list.
		SessionState repoSpec = new SessionState();
		List myApps = item.myAppsRepository.query(repoSpec);
		List<String> inclusionList = new ArrayList<>(myApps.size());
		for (Object o : myApps) {
			JanusMyAppsData a = (JanusMyAppsData) o;
			inclusionList.add(a.getJanusEventId());
		}

		// Step 2: reset clears the previous criteria before the spec is reused. The user's apps
		// are fetched with the "start desc" ordering.
		repoSpec.reset();
		repoSpec.putList("appEventID", inclusionList);
		repoSpec.setPageToken("start desc");
		List fullList = item.appRepository.query(repoSpec);
		List<String> filteredInclusionList = new ArrayList<>();
		List<JanusAppData> cleanerList = new ArrayList<>();
		for (Object o : fullList) {
			JanusAppData data = (JanusAppData) o;
			// For event 12, a containers value of "12,7,,12" adds only "7": empty entries and the
			// event's own id are skipped, and "0" means none. Duplicates across apps are kept.
			// Every app is queued for cleaning whether or not it has containers.
			if (AppHelper.hasText(data.getContainers()) && !"0".equals(data.getContainers())) {
				String[] termEntries = data.getContainers().split(",");
				for (int i = 0; i < termEntries.length; ++i) {
					if (AppHelper.hasText(termEntries[i])) {
						if (!termEntries[i].equals(data.getEventId())) {
							filteredInclusionList.add(termEntries[i]);
						}
					}
				}
			}
			cleanerList.add(data);
		}

		// Step 3: the container events found above are fetched and appended, so each one is
		// checked for expiry the same way.
		repoSpec.reset();
		repoSpec.putList("appEventID", filteredInclusionList);
		fullList = item.appRepository.query(repoSpec);
		cleanerList.addAll(fullList);

		// Step 4: end is compared in whole seconds, so an event ending at 1000 is cleaned only
		// once now is 1001 or later. A non-numeric end makes Long.parseLong throw
		// NumberFormatException.
		long now = System.currentTimeMillis() / 1000;
		JanusAppData appData;
		for (int i = 0; i < cleanerList.size(); i++) {
			appData = cleanerList.get(i);
			if (now > Long.parseLong(appData.getEnd())) {
				item.conference = Conference.getConference(appData.getEventId());
				// If the conference has no config, event id or account app event id, the event is
				// skipped: no files are deleted and no service is started.
				if (item.conference.getConfig() != null && item.conference.getEventId() != null
						&& item.conference.getAccount().getAppEventID() != null) {

					if (item.conference.getConfig().hasPresentations()) {
						String appEventId = appData.getEventId();
						item.presentationRepository =
								new PresentationLoader(item.requireActivity().getApplicationContext(), item.conference);
						SessionState spec = new SessionState();
						spec.putLabel("appEventID", appEventId);
						List<PresentationData> presentations = item.presentationRepository.query(spec);
						for (PresentationData presentation : presentations) {
							new PresentationListItem(presentation, item.conference, 0).deleteFiles();
						}
					}
					if (item.conference.getConfig().hasPosters()) {
						String appEventId = appData.getEventId();
						item.posterRepository = new PosterRepository(item.requireActivity().getApplicationContext());
						SessionState spec = new SessionState();
						spec.putLabel("appEventID", appEventId);
						List<PosterData> posters = item.posterRepository.query(spec);
						for (PosterData poster : posters) {
							new PosterListItem(poster, item.conference, 0).removeDownloads();
						}
					}
					// One foreground service start, carrying the event id, for each ended event
					// that passed the checks above.
					ContextCompat.startForegroundService(item.requireActivity(), new Intent(item.requireActivity(), CleanDataService.class).
							putExtra("eventIdExtra", appData.getEventId()));
				}
			}
		}

		// Posted to the UI thread because the toast and the dialog dismissal run there.
		item.requireActivity().runOnUiThread(() -> showRemovedConfirmation(item));
	}

	public static void startRemoval(final JanusSettingsFragment item, final DialogInterface dialog) {
		final String message = item.getString(R.string.removing_cached_event_content);

		// The dialog is shown before the background work is queued, so it is already up when
		// completion dismisses it.
		item.progressDialog.setMessage(message);
		item.progressDialog.show();

		AsyncTask.execute(new ActionRunnable(15, item, dialog));
	}

	static void resetAndRefresh(JanusSettingsFragment item) {
		// Stores 0 under "janusDownloadTime" and then shows the refresh toast. Nothing else is
		// reloaded here.
		AppHelper.saveLongPref(0, "janusDownloadTime");
		item.showToast(item.getString(R.string.janus_refresh));
	}

}
