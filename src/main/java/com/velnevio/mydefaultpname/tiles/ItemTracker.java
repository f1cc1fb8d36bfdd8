/*
 * Records taps and views of tiles, ads, documents, assets, banners, menu buttons and widgets
 * through a ReportingClient. Each public method reduces its item to an id string plus "ItemTapped"
 * or "ItemViewed" and passes them to submitReport. submitReport fills in a ReportingData with the
 * app event id and the current Unix time in seconds, then runs a ReportingRunnable on a new
 * thread. Callers never wait for delivery, and separate reports have no guaranteed order.
 */
package com.velnevio.mydefaultpname.tiles;

import android.util.Log;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

/**
 * Automatic tracker for items tapped and viewed in tiles
 */
public final class ItemTracker {
	/**
	 * This object will handle reporting of items tapped and viewed in tiles
	 */
	ReportingClient reporter;
	/**
	 * Attached to every report this tracker sends.
	 */
	private String appEventId;
	
	public ItemTracker(ReportingClient reporter, String appEventId) {
		this.reporter = reporter;
		this.appEventId = appEventId;
	}
	
	private void submitReport(String dataId, String dataType) {
		ReportingData report = new ReportingData();
		report.setDataId(dataId);
		report.setDataType(dataType);
		report.setAppEventID(appEventId);
		
		// Whole seconds since the epoch, stored as a decimal string in the report's extra data.
		long seconds = System.currentTimeMillis() / 1000;
		String sSeconds = "" + seconds; 
		report.setExtraData(sSeconds);
		// A fresh thread per report, given this tracker and the filled report.
		new Thread(new ReportingRunnable(this, report)).start();
	}
	
	/**
	 * Also writes the id to the debug log before reporting.
	 */
	public final void trackTappedId(final int id) {
		Log.d("adTrackerClick:", id + "");
		submitReport(id + "", "ItemTapped");
	}
	
	public final void trackViewedId(final int id) {
		Log.d("adTrackerView:", id + "");
		submitReport(id + "", "ItemViewed");
	}
	
	/**
	 * Ad, banner, sticky banner and widget ids are numbers turned into strings by concatenation.
	 */
	public final void trackAdTapped(final AdView ad) {
		submitReport(ad.getId() + "", "ItemTapped");
	}
	
	public final void trackAdViewed(final AdView ad) {
		submitReport(ad.getId() + "", "ItemViewed");
	}
	
	/**
	 * Assets and documents use their tracker id string directly.
	 */
	public final void trackAssetTapped(final DocumentAssetData asset) {
		submitReport(asset.getTrackerId(), "ItemTapped");
	}
	
	public final void trackAssetViewed(final DocumentAssetData asset) {
		submitReport(asset.getTrackerId(), "ItemViewed");
	}
	public final void trackDocumentTapped(final DocumentData document) {
		submitReport(document.getTrackerId(), "ItemTapped");
	}
	
	public final void trackDocumentViewed(final DocumentData document) {
		submitReport(document.getTrackerId(), "ItemViewed");
	}
	public final void trackBannerTapped(final Banner banner) {
		submitReport(banner.getId() + "", "ItemTapped");
	}
	
	public final void trackBannerViewed(final Banner banner) {
		submitReport(banner.getId() + "", "ItemViewed");
	}
	/**
	 * Menu buttons are reported by their action value, not by an id.
	 */
	public final void trackMenuButtonTapped(final SecondaryMenuButton button) {
		submitReport(button.getAction() + "", "ItemTapped");
	}
	
	public final void trackStickyBannerTapped(final StickyBanner banner) {
		submitReport(banner.getId() + "", "ItemTapped");
	}
	
	public final void trackStickyBannerViewed(final StickyBanner banner) {
		submitReport(banner.getId() + "", "ItemViewed");
	}
	public final void trackWidgetTapped(final HomeScreenWidget widget) {
		submitReport(widget.getId() + "", "ItemTapped");
	}
	
	public final void trackWidgetViewed(final HomeScreenWidget widget) {
		submitReport(widget.getId() + "", "ItemViewed");
	}
}
