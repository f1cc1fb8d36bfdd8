package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncSender;

/**
 * Sends the account's own profile changes. The push itself is the wrapped sender's (the app user
 * push); this sender is the account sync's entry in the sync handlers.
 */
public final class AccountSyncSender implements SyncSender {

	private final SyncSender sender;

	public AccountSyncSender(SyncSender sender) {
		this.sender = sender;
	}

	@Override
	public boolean send(SyncData sync, String url) {
		return sender.send(sync, url);
	}
}
