package com.velnevio.mydefaultpname.posters;

import android.graphics.Color;

import java.io.Serializable;

/**
 * The poster settings of the event JSON: the colours of the poster lists (hex "#RRGGBB" or
 * "r,g,b[,a]" text, read as colour ints with a fixed fallback), the track label, the embargo date
 * of abstracts, how the date and time are shown, and where the abstract sits.
 */
public class PosterSettings implements Serializable {

	private static final long serialVersionUID = -4790151960433357215L;

	private String backgroundColor;

	private String headerBackgroundColor;

	private String headerTextColor;

	private String cellTextColor;

	private String foregroundColor;

	private String indexForegroundColor;

	private String indexBackgroundColor;

	private String audioLabelColor;

	private String posterTrackLabel;

	private String posterEmbargoDate;

	private String showDateTime;

	private String hideDateTime;

	private boolean abstractBelowPresenterTable;

	public int getBackgroundColor() {
		return toColor(backgroundColor, Color.WHITE);
	}

	public int getHeaderBackgroundColor() {
		return toColor(headerBackgroundColor, Color.BLACK);
	}

	public int getHeaderTextColor() {
		return toColor(headerTextColor, Color.WHITE);
	}

	public int getCellTextColor() {
		return toColor(cellTextColor, Color.BLACK);
	}

	public int getForegroundColor() {
		return toColor(foregroundColor, Color.WHITE);
	}

	public int getIndexForegroundColor() {
		return toColor(indexForegroundColor, Color.BLACK);
	}

	public int getIndexBackgroundColor() {
		return toColor(indexBackgroundColor, Color.TRANSPARENT);
	}

	public int getAudioLabelColor() {
		return toColor(audioLabelColor, Color.BLACK);
	}

	public String getPosterTrackLabel() {
		return posterTrackLabel;
	}

	public String getPosterEmbargoDate() {
		return posterEmbargoDate;
	}

	/**
	 * "True" when the poster's date and time are shown.
	 */
	public String getshowDateTime() {
		return showDateTime;
	}

	/**
	 * "1" hides the date, "2" the time.
	 */
	public String getHideDateTime() {
		return hideDateTime;
	}

	public boolean getAbstractBelowPresenterTable() {
		return abstractBelowPresenterTable;
	}

	/**
	 * Reads "#RRGGBB" / "#AARRGGBB" or "r,g,b" / "r,g,b,a" (alpha from 0 to 1); the fallback when
	 * the text is missing or cannot be read.
	 */
	private static int toColor(String value, int fallback) {
		if (value == null || value.trim().isEmpty()) {
			return fallback;
		}
		try {
			String text = value.trim();
			if (text.contains(",")) {
				String[] parts = text.split(",");
				int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
				return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
						Integer.parseInt(parts[2].trim()));
			}
			return Color.parseColor(text.startsWith("#") ? text : "#" + text);
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
