package com.velnevio.mydefaultpname.exceptions;

/**
 * A queued sync item that cannot be sent as it is (for example post data missing fields).
 */
public class SyncException extends Exception {

	public SyncException(String message) {
		super(message);
	}
}
