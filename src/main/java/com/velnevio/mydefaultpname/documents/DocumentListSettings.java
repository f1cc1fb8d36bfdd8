/*
 * Gson fills these fields from the event JSON under the shorter serialized keys, and Lombok's
 * @Data adds the getters that DocumentSearchActivity reads; there each color string is parsed with
 * its own fallback.
 */
package com.velnevio.mydefaultpname.documents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * Defines JSON schema for document list appearance
 */
@Data
public class DocumentListSettings implements Serializable {

	@SerializedName("bgColor")
	private String backgroundColor;

	@SerializedName("fgColor")
	private String foregroundColor;

	@SerializedName("cellTextColor")
	private String titleTextColor;

	@SerializedName("headBgColor")
	private String headerBackgroundColor;

	@SerializedName("headTextColor")
	private String headerTextColor;
}
