package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.navigation.Navigation;

/**
 * Queues a favorite change for the server: a booth's bookmark (kind 0), a booth's visited flag
 * (kind 1) or a team member's bookmark (kind 2). The change is stored as a SyncData row with its
 * request params as SyncParam rows, then handed to sync.
 */
public final class BoothListBuilder {

	private final SyncDataDao syncDataDao;
	private final SyncChildDao syncChildDao;
	private final AccountDetails account;
	private final int kind;

	public BoothListBuilder(SyncDataDao syncDataDao, SyncChildDao syncChildDao, AccountDetails account, int kind) {
		this.syncDataDao = syncDataDao;
		this.syncChildDao = syncChildDao;
		this.account = account;
		this.kind = kind;
	}

	/**
	 * The item is a {@link BoothData} for kinds 0 and 1 and a {@link TeamMember} for kind 2; it
	 * must already carry its new flag.
	 */
	public void submit(Object item) {
		SyncData data = new SyncData();
		String itemIdName;
		String itemId;
		String flagName;
		String flag;

		switch (kind) {
			case 2:
				TeamMember member = (TeamMember) item;
				data.setDataType(SyncData.TEAM_MEMBER);
				itemIdName = "teamMemberID";
				itemId = member.getTeamMemberId();
				flagName = "isScheduled";
				flag = member.getBookmarked();
				break;
			case 1:
				BoothData visitedBooth = (BoothData) item;
				data.setDataType(SyncData.BOOTH_SYNCABLE);
				itemIdName = "boothID";
				itemId = visitedBooth.getBoothID();
				flagName = "isVisited";
				flag = visitedBooth.getVisited();
				break;
			default:
				BoothData booth = (BoothData) item;
				data.setDataType(SyncData.BOOTH_SYNCABLE);
				itemIdName = "boothID";
				itemId = booth.getBoothID();
				flagName = "isScheduled";
				flag = booth.getBookmarked();
				break;
		}
		data.setDataId(itemId);

		// The row needs its generated id before its params can point at it.
		syncDataDao.insertSyncData(data);

		syncChildDao.add(new SyncParam(data, "eventID", account.getAppEventID()));
		syncChildDao.add(new SyncParam(data, "accountID", account.getAccountID()));
		syncChildDao.add(new SyncParam(data, "accountKey", account.getAccountKey()));
		syncChildDao.add(new SyncParam(data, itemIdName, itemId));
		// Unix time in whole seconds, as in the other favorite pushes.
		syncChildDao.add(new SyncParam(data, "date", "" + System.currentTimeMillis() / 1000L));
		syncChildDao.add(new SyncParam(data, flagName, flag));

		// Reloads the row so its param collection holds the params just stored.
		syncDataDao.prepareUpdate(data);

		Navigation.startSync(EventScribeApplication.getInstance(), data, null, null);
	}
}
