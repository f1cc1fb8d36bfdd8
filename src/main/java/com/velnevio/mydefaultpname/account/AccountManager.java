package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Queues account changes and new feed posts or comments for the server. Each change is stored as
 * a SyncData row, its request params as SyncParam rows and its picture, if any, as a SyncFile
 * row. An account change is sent at once; a post or comment is sent by the event refresh that its
 * screen starts next (Navigation.loadEventInfo syncs every queued row). The stored row stays
 * queued if sending fails.
 */
public final class AccountManager {

	private final SyncDataDao syncDataDao;
	private final SyncChildDao paramDao;
	private final SyncChildDao fileDao;

	/**
	 * The param DAO is the SyncChildDao of type 1 (SyncParam), the file DAO the one of type 0
	 * (SyncFile).
	 */
	public AccountManager(SyncDataDao syncDataDao, SyncChildDao paramDao, SyncChildDao fileDao) {
		this.syncDataDao = syncDataDao;
		this.paramDao = paramDao;
		this.fileDao = fileDao;
	}

	/**
	 * Sends the account's profile, share settings and selections to the server, with the photo
	 * as the uploaded picture when one is given.
	 */
	public void syncAccount(AccountDetails account, String photo) {
		SyncData data = new SyncData();
		data.setDataType(SyncData.ACCOUNT_SYNCABLE);
		data.setDataId(account.getAccountID());

		// The row needs its generated id before its params and file can point at it.
		syncDataDao.insertSyncData(data);

		addParam(data, "accountID", account.getAccountID());
		addParam(data, "eventID", account.getAppEventID());
		addParam(data, "clientID", account.getAppClientID());
		addParam(data, "AccountKey", account.getAccountKey());
		addParam(data, "AccountEventID", account.getAccountEventID());
		addParam(data, "AccountClientID", account.getAccountClientID());

		addParam(data, "AccountFirstName", account.getAccountFirstName());
		addParam(data, "AccountLastName", account.getAccountLastName());
		addParam(data, "AccountEmail", account.getAccountEmail());

		addParam(data, "AccountShareFlag", account.getAccountShareFlag());
		addParam(data, "AccountSharePosition", account.getAccountSharePosition());
		addParam(data, "AccountShareOrganization", account.getAccountShareOrganization());
		addParam(data, "AccountShareFirstName", account.getAccountShareFirstName());
		addParam(data, "AccountShareLastName", account.getAccountShareLastName());
		addParam(data, "AccountShareTelephoneOffice", account.getAccountShareTelephoneOffice());
		addParam(data, "AccountShareTelephoneCell", account.getAccountShareTelephoneCell());
		addParam(data, "AccountShareBiography", account.getAccountShareBiography());
		addParam(data, "AccountShareEmail", account.getAccountShareEmail());
		addParam(data, "AccountShareWebsite", account.getAccountShareWebsite());
		addParam(data, "AccountShareFacebook", account.getAccountShareFacebook());
		addParam(data, "AccountShareTwitter", account.getAccountShareTwitter());
		addParam(data, "AccountShareLinkedIn", account.getAccountShareLinkedIn());
		addParam(data, "AccountShareBlog", account.getAccountShareBlog());
		addParam(data, "AccountShareCity", account.getAccountShareCity());
		addParam(data, "AccountShareState", account.getAccountShareState());
		addParam(data, "AccountShareCountry", account.getAccountShareCountry());
		addParam(data, "accountShareCompaniesFlag", account.getAccountShareCompaniesFlag());
		addParam(data, "accountShareFavFlag", account.getAccountShareFavFlag());

		addParam(data, "AccountAppDataStorage", account.getAccountAppDataStorage());
		addParam(data, "AccountAppPush", account.getAccountAppPush());

		addParam(data, "categoryIDs", account.getCategoryIDs());
		addParam(data, "trackIDs", account.getTrackIDs());
		addParam(data, "ribbonIDs", account.getRibbonIDs());
		addParam(data, "accountGenderPronouns", account.getPronouns());
		addParam(data, "privacyConsent", account.getPrivacyConsent());

		addParam(data, "accountCustom1", account.getAccountCustom1());
		addParam(data, "accountCustom2", account.getAccountCustom2());
		addParam(data, "accountCustom3", account.getAccountCustom3());
		addParam(data, "accountCustom4", account.getAccountCustom4());
		addParam(data, "accountCustom5", account.getAccountCustom5());
		addParam(data, "accountCustom6", account.getAccountCustom6());
		addParam(data, "accountCustom7", account.getAccountCustom7());
		addParam(data, "accountCustom8", account.getAccountCustom8());
		addParam(data, "accountCustom9", account.getAccountCustom9());
		addParam(data, "accountCustom10", account.getAccountCustom10());

		addFile(data, "photo", photo);

		startSync(data);
	}

	/**
	 * Sends a new feed post, or a comment on an existing post, with the picture when one is given.
	 * A comment carries the post's server id as its activity id and the comment as its text; a new
	 * post has no server id yet and sends its own text.
	 */
	public void submit(FeedData feedData, String picture) {
		SyncData data = new SyncData();
		data.setDataType(SyncData.FEED_COMMENT);
		data.setDataId(feedData.getGuid());

		// The DAO may have no conference, so the post's own ids are stored with the row.
		syncDataDao.insertSyncDataWithIds(data, feedData.getAppEventID(), feedData.getAppClientID());

		String text = AppHelper.hasText(feedData.getCommentText())
				? feedData.getCommentText()
				: feedData.getText();

		addParam(data, "EventID", feedData.getAppEventID());
		addParam(data, "ClientID", feedData.getAppClientID());
		addParam(data, "accountID", feedData.getAccountId());
		addParam(data, "activityID", feedData.getServerId());
		addParam(data, "guid", feedData.getGuid());
		addParam(data, "channel", feedData.getChannel());
		addParam(data, "comment", text);
		addParam(data, "date", feedData.getDate());

		addFile(data, "photo", picture);
	}

	/**
	 * A missing value is left out rather than sent empty.
	 */
	private void addParam(SyncData data, String name, String value) {
		if (value != null) {
			paramDao.add(new SyncParam(data, name, value));
		}
	}

	/**
	 * Nothing is stored when there is no picture.
	 */
	private void addFile(SyncData data, String name, String uri) {
		if (AppHelper.hasText(uri)) {
			SyncFile file = new SyncFile();
			file.setSyncData(data);
			file.setName(name);
			file.setFileUri(uri);
			fileDao.add(file);
		}
	}

	private void startSync(SyncData data) {
		// Reloads the row so its param and file collections hold the rows just stored.
		syncDataDao.prepareUpdate(data);

		Navigation.startSync(EventScribeApplication.getInstance(), data, null, null);
	}
}
