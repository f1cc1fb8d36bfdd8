package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ribbons.Ribbon;
import com.velnevio.mydefaultpname.config.ribbons.RibbonConfigData;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;

import java.util.List;

import app.util.AppHelper;

/**
 * Prefetches the images named in the conference's configuration into the image cache: kind 0 the
 * ribbon images (fun, professional and exclusive ribbons), kind 1 the images of the event JSON
 * (the task logo).
 */
public final class ConfigFileDownloader extends BaseNetworkTask {

	private final int kind;

	public ConfigFileDownloader(int kind, Conference conference) {
		super(conference);
		this.kind = kind;
	}

	@Override
	public void fillQueue() {
		ConfigInfo config = conference.getConfig();
		try {
			if (kind == 0) {
				RibbonConfigData ribbons = config.getRibbonData();
				if (ribbons != null) {
					queueRibbons(ribbons.getFunRibbons());
					queueRibbons(ribbons.getProfessionalRibbons());
					queueRibbons(ribbons.getExclusiveRibbons());
				}
			} else {
				EventJson eventJson = config.getEventJson();
				if (eventJson != null && AppHelper.hasText(eventJson.getTaskLogoUri())) {
					queueUrl(eventJson.getTaskLogoUri());
				}
			}
		} catch (RuntimeException e) {
			// A malformed JSON document of the configuration has no images to fetch.
		}
	}

	private void queueRibbons(List<Ribbon> ribbons) {
		if (ribbons == null) {
			return;
		}
		for (Ribbon ribbon : ribbons) {
			if (ribbon != null && AppHelper.hasText(ribbon.getImageUrl())) {
				queueUrl(ribbon.getImageUrl());
			}
		}
	}
}
