package com.velnevio.mydefaultpname.posters.speakers;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderManager;
import app.posters.ui.LoadSpeakerBiosTask;
import app.session.SessionState;
import app.util.AppHelper;
import image.display.ImageCacheRegistry;

/**
 * One page of the poster speaker bios pager: the presenter's name, position, organization and
 * biography above the list of the presenter's posters, which LoadSpeakerBiosTask loads off the
 * main thread.
 */
public class PosterSpeakerBiosFragment extends ListFragment {

	private static final String ARG_PRESENTER = "posterPresenter";

	private PosterPresenterData presenter;
	private LoadSpeakerBiosTask loadTask;

	/** Used by the system when it restores the page; the presenter comes from the arguments. */
	public PosterSpeakerBiosFragment() {
	}

	public PosterSpeakerBiosFragment(PosterPresenterData presenter) {
		this.presenter = presenter;
		Bundle args = new Bundle();
		args.putSerializable(ARG_PRESENTER, presenter);
		setArguments(args);
	}

	private PosterPresenterData getPresenter() {
		if (presenter == null && getArguments() != null) {
			presenter = (PosterPresenterData) getArguments().getSerializable(ARG_PRESENTER);
		}
		return presenter;
	}

	/** The conference of the presenter's event. */
	public Conference getConference() {
		return Conference.getConference(getPresenter().getAppEventID());
	}

	/**
	 * The posters of the fragment's presenter: its schedule row gives the poster harvester id.
	 * Empty when the presenter has no schedule row.
	 */
	public static List loadPosters(PosterSpeakerBiosFragment fragment) {
		PosterPresenterData presenter = fragment.getPresenter();
		Conference conference = fragment.getConference();
		PosterPresenterScheduleData schedule = new PosterPresenterSchedulePresenter(EventScribeApplication.getInstance(),
				conference).findByHarvSid(presenter.getHarvesterId());
		if (schedule == null || !AppHelper.hasText(schedule.getHarvestPID())) {
			return new ArrayList<PosterData>();
		}
		SessionState state = new SessionState();
		state.putLabel("appEventID", conference.getEventId());
		state.putLabel("posterHarvesterPID", schedule.getHarvestPID());
		return new PosterRepository(EventScribeApplication.getInstance()).findPosters(state);
	}

	/** The image loader of the poster thumbnails. */
	public static ImageLoaderManager loaderManager(PosterSpeakerBiosFragment fragment) {
		return ImageCacheRegistry.getOrCreate(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.poster_speaker_bios_page, container, false);
		PosterPresenterData data = getPresenter();
		ListView list = view.findViewById(android.R.id.list);
		View header = inflater.inflate(R.layout.speaker_bio_list_header, list, false);
		((TextView) header.findViewById(R.id.name)).setText(data.getFulln());
		((TextView) header.findViewById(R.id.position)).setText(data.getPos());
		((TextView) header.findViewById(R.id.organization)).setText(data.getOrg());
		if (AppHelper.hasText(data.getBio())) {
			((TextView) header.findViewById(R.id.bio)).setText(Html.fromHtml(data.getBio()));
		}
		list.addHeaderView(header, null, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadTask = new LoadSpeakerBiosTask(this);
		loadTask.execute();
	}

	@Override
	public void onDestroyView() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroyView();
	}
}
