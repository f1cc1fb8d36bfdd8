/*
 * Gson-mapped tutorial configuration holding a menu label, an image base URL read from the JSON
 * key "imageUrl", and the ordered widget list.
 */
package com.velnevio.mydefaultpname.tutorial;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

@Data
public class TutorialSettings implements Serializable {
	@SerializedName("menuLabel")
	private String menuLabel;
	
	@SerializedName("imageUrl")
	private String imageBaseUrl;
	
	/**
	 * Lombok's getter is suppressed so the hand-written one applies; it returns an empty list when
	 * the field is null, so callers never see null.
	 */
	@Getter(AccessLevel.NONE)
	@SerializedName("widgets")
	List<SponsorScreenWidget> sponsorScreenWidgets = Collections.emptyList();

	public List<SponsorScreenWidget> getSponsorScreenWidgets() {
		if (sponsorScreenWidgets == null) {
			return Collections.emptyList();
		}
		
		return sponsorScreenWidgets;
	}
	
}
