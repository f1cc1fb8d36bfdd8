package com.velnevio.mydefaultpname.account;

/**
 * Pairs a record with a string key.
 */
public final class AccountRecordKey {
	
	private final AccountLinkBuilder record;
	private final String key;

	/**
	 * Stores both values as given; neither null nor duplicate keys are checked here.
	 */
	public AccountRecordKey(AccountLinkBuilder record, String key) {
		this.record = record;
		this.key = key;
	}
	
	/**
	 * @return The record held by this key.
	 */
	public final AccountLinkBuilder getRecord() {
		return record;
	}
	
	/**
	 * @return The key paired with the record
	 */
	public final String getKey() {
		return key;
	}
}
