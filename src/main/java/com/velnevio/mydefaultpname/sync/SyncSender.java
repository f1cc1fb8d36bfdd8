/*
 * Contract for uploading one SyncData to a server address built from a URL prefix, returning
 * whether it succeeded.
 */
package com.velnevio.mydefaultpname.sync;

public interface SyncSender {
	
	public abstract boolean send (SyncData sync, String url);
	
}
