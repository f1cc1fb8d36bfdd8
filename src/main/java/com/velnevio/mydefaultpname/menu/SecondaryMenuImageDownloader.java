package com.velnevio.mydefaultpname.menu;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigFileDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.google.gson.JsonSyntaxException;

import app.theme.ThemeUtils;
import app.util.AppHelper;

/**
 * Queues every image referenced by the conference's secondary menu JSON documents for download.
 */
public final class SecondaryMenuImageDownloader extends BaseNetworkTask {

	public SecondaryMenuImageDownloader(Conference c) {
		super(c);
	}
	
    public SecondaryMenuImageDownloader(Conference c, ConfigFileDownloader iterator) {
        super(c, iterator);
    }	
	
	private void enqueueImages(SecondaryMenuJson menuJson) {
		if (AppHelper.hasText(menuJson.getBarImage())) {
			// URL is imageUrl + "/" + name, for example "base" and "bar.png" give "base/bar.png".
			this.queueUrl(menuJson.getImageUrl() + "/" + menuJson.getBarImage());
		}
		if (menuJson.getHsMenuBtns() != null) {
			for (SecondaryMenuButton btn : menuJson.getHsMenuBtns()) {
				// Null buttons and buttons without an image name are skipped, so one bad entry
				// does not stop the rest.
				if (btn != null && AppHelper.hasText(btn.getImageName()))
					this.queueUrl(menuJson.getImageUrl() + "/" + btn.getImageName());
			}
		}
	}
	
	private void processMenuJson(String json) {
		if (AppHelper.hasText(json)) {
			try {
				// Malformed JSON is ignored so one bad menu does not prevent images of the other
				// menus from being queued.
				SecondaryMenuJson menuJson = ThemeUtils.parseMenuJson(json);
				if (menuJson != null) {
					this.enqueueImages(menuJson);
				}
			}
			catch (JsonSyntaxException e) {
			}
		}
	}
	
    @Override
    public final void fillQueue() {
    	final Conference c = this.conference;
        // Without a config there are no menus, so nothing is queued.
        if (c.getConfig() == null)
        	return;
        
        ConfigInfo conference = c.getConfig();
        // add main menu images to the queue
        this.processMenuJson(conference.getMenusJson());
        // add speaker menu images to the queue
        this.processMenuJson(conference.getSpeakerJson());
        // add presenter menu images to the queue
        this.processMenuJson(conference.getPresenterJson());
        // add user menu images to the queue
        this.processMenuJson(conference.getAppUserJson());
        // add booth menu images to the queue
        this.processMenuJson(conference.getBoothJson());
        // add exhibitor hub menu images to the queue
        this.processMenuJson(conference.getExpoHubJson());
        // Add presentation menu images to the queue
        this.processMenuJson(conference.getPresentationJson());
        // Add poster menu images to the queue
        this.processMenuJson(conference.getPosterJson());
        // add meeting planner menu icons to the queue
        this.processMenuJson(conference.getMeetingPlannerPresentationSecondaryMenuJson());
        // Speaker and app-user meeting planner menus are handled the same way.
        this.processMenuJson(conference.getMeetingPlannerSpeakerSecondaryMenuJson());
        this.processMenuJson(conference.getMeetingPlannerAppUserSecondaryMenuJson());
    }
}
