package com.velnevio.mydefaultpname.appusers;

import java.util.concurrent.Callable;

/**
 * The batch task AppUserXmlParser runs on the app user DAO at the end of the document: stores every
 * parsed app user, inserting new ones and updating those already stored.
 */
final class EmailClickListener implements Callable<Void> {

	private final AppUserXmlParser parser;

	EmailClickListener(AppUserXmlParser parser) {
		this.parser = parser;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Void call() throws Exception {
		for (Object appUser : parser.appUsers) {
			parser.appUserDao.createOrUpdate(appUser);
		}
		return null;
	}
}
