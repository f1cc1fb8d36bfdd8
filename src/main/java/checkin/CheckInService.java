package checkin;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;

import app.navigation.Navigation;

/**
 * Sends a signed GDPR consent: the consent form, the account and the name the attendee signed
 * with are queued as a sync row of type {@link SyncData#GDPR} (pushed to the server's consent
 * page by the sync handlers) and the sync is started at once.
 */
public final class CheckInService {

	private final Activity activity;
	private final AccountDetails account;
	private final SyncDataDao syncDataDao;
	private final SyncChildDao paramDao;

	public CheckInService(Activity activity, AccountDetails account, SyncDataDao syncDataDao, SyncChildDao paramDao) {
		this.activity = activity;
		this.account = account;
		this.syncDataDao = syncDataDao;
		this.paramDao = paramDao;
	}

	public void checkIn(GdprData gdprData, String fullName) {
		SyncData data = new SyncData();
		data.setDataType(SyncData.GDPR);
		data.setDataId(gdprData == null ? null : gdprData.getId());

		// The DAO has no conference, so the account's own ids are stored with the row.
		syncDataDao.insertSyncDataWithIds(data, account.getAppEventID(), account.getAppClientID());

		addParam(data, "accountID", account.getAccountID());
		addParam(data, "eventID", account.getAppEventID());
		addParam(data, "clientID", account.getAppClientID());
		if (gdprData != null) {
			addParam(data, "consentID", gdprData.getId());
		}
		addParam(data, "fullName", fullName);
		addParam(data, "consent", "1");

		// Reloads the row so its param collection holds the rows just stored.
		syncDataDao.prepareUpdate(data);
		Navigation.startSync(activity, data, null, null);
	}

	private void addParam(SyncData data, String name, String value) {
		if (value != null) {
			paramDao.add(new SyncParam(data, name, value));
		}
	}
}
