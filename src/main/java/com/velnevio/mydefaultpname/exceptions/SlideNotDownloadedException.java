package com.velnevio.mydefaultpname.exceptions;

/**
 * Thrown when a slide image or its size is asked for but the slide file is not on the device.
 */
public class SlideNotDownloadedException extends Exception {

	private static final long serialVersionUID = 1L;

	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
