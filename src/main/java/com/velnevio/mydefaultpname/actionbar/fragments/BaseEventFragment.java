/*
 * Base class for event screens. It registers itself on the default EventBus from onCreate until
 * onDestroy. It inflates the layout a subclass names, hands control to setupViews, and loads the
 * banner image on each resume. The conference is looked up lazily from the "eventIdExtra" argument
 * and then cached. Config events for the same event id are pushed into that cached conference, and
 * subclasses read app and account data through it.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerDao;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.conference.Conference;

import app.table.DefaultBannerController;
import image.display.ImageCacheRegistry;
import app.image.ImageLoaderManager;
import app.model.ConfigHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseEventFragment extends Fragment
{
	protected ImageLoaderManager imageLoader = ImageCacheRegistry.getOrCreate(0);
	protected View rootView = null;
	/**
	 * Can be replaced through setBannerController. onResume passes the banner view to whichever
	 * loader is set.
	 */
	private BannerImageLoader bannerController = new DefaultBannerController(11);
	private Conference conference = null;
	private BannerDao bannerView = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration must be matched by the unregister in onDestroy, or the bus keeps a
		// reference to the destroyed fragment.
		EventBus.getDefault().register(this);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		// rootView is set before setupViews so that findView calls inside setupViews search the
		// new layout.
		this.rootView = view;
		this.bannerView = new BannerDao(getContext());
		setupViews();
		return this.rootView;
	}

	abstract protected void setupViews();
	abstract protected int getLayoutId();

	/**
	 * Searches the inflated layout. Before onCreateView has run it falls back to the activity's
	 * views, and it returns null when there is no activity either.
	 */
	protected final View findView(int layoutId)
	{
		if (rootView == null) {
			if(getActivity() != null) {
				return this.getActivity().findViewById(layoutId);
			}
			else {
				return null;
			}
		}
		return this.rootView.findViewById(layoutId);
	}

	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(ConfigHolder event)
	{
		// Reads only the cached conference. If getConference has not been called yet, the event is
		// ignored rather than triggering a load.
		Conference conference = this.conference;

		if ((conference != null) && (conference.getEventId() == event.getConfig().getAppEventID())) {
			this.conference.setConfig(event.getConfig());
		}
	}

	public void onResume() {
		super.onResume();

		// Runs on every resume, so the banner is reloaded each time the fragment returns to the
		// foreground.
		ImageView banner = (ImageView) findView(R.id.banner);
		this.bannerController.loadImage(banner);
	}

	public abstract String getTitle();

	/**
	 * Loaded on the first call from the event id argument and kept afterwards, so later calls
	 * return the same object.
	 */
	public final Conference getConference()
	{
		if (this.conference == null) {
			this.conference = Conference.getConference(getEventId2());
		}

		return this.conference;
	}

	protected final AppInfo getAppInfo() {
		return getConference().getApp();
	}

	protected final AccountDetails getAccountDetails() {
		return getConference().getAccount();
	}

	protected final BannerDao getBannerView() {
		return bannerView;
	}

	protected final void setBannerController(BannerImageLoader bannerController) {
		this.bannerController = bannerController;
	}

	/**
	 * Requires arguments that carry the "eventIdExtra" key, such as those FragmentFactory
	 * attaches. getArguments returns null when no arguments were set.
	 */
	protected final String getEventId2()
	{
		return getArguments().getString("eventIdExtra");
	}
}
