package com.velnevio.mydefaultpname.reporting;

/**
 * Unchecked exception that describes an unexpected app state, such as an unknown type or a missing
 * value in the downloaded event data.
 */
public class ReportingException extends RuntimeException {

	public ReportingException(String message) {
		super(message);
	}
}
