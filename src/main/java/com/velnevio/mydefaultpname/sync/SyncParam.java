/*
 * One name and value pair that belongs to a SyncData through a foreign key. UrlSyncSender sends
 * these pairs as request parameters. Lombok provides the accessors and the no-argument constructor
 * that ORMLite uses when it reads rows.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@lombok.Data
@lombok.NoArgsConstructor
public class SyncParam implements Serializable {

	/**
	 * The owning SyncData is refreshed automatically when this row is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh=true)
	private SyncData syncData;
	@DatabaseField
	private String name = null;
	@DatabaseField
	private String value = null;
	
	public SyncParam(SyncData syncData, String name, String value) {
		this.syncData = syncData;
		this.name = name;
		this.value = value;
	}
	
	
}
