/*
 * Callable whose work is picked by the id given at construction. Ids 0 and 1 check connectivity
 * and throw when offline. Id 2 returns the lead questions, or an empty list. Id 3 reads the
 * scan-mode preference. Id 4, or any other id, returns the main-thread scheduler.
 */
package app.ui;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException;

import app.log.Logger;
import app.rx.MainThreadSchedulers;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaskCallable implements Callable {
	public final int id;
	@Override
	public final Object call() throws Exception {
		switch (id) {
			case 0:
				if (!AppHelper.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
					// With id 0, being offline throws a plain Exception carrying the localized
					// no-connection message; id 1 throws NoInternetException instead, so callers
					// can tell the two apart by type.
					throw new Exception(EventScribeApplication.getInstance().getString(R.string.no_internet_connection));
				}
				return Unit.INSTANCE;
			case 1:
				if (!AppHelper.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
					Logger.logDebug("No internetAvailable");
					throw new NoInternetException();
				} else {
					Logger.logDebug("internetAvailable");
					return Unit.INSTANCE;
				}
			case 2:
				List list = EventScribeApplication.getAccountDetails().getLeadJsonObject().getLeadData().getQuestions();
				// A null question list becomes a new empty list, so callers need no null check; a
				// non-null list is returned as is.
				if (list == null) {
					return new ArrayList();
				}
				return list;
			case 3:
				// Yields false when the preference has never been stored.
				return Boolean.valueOf(AppHelper.getUserPrefs().getBoolean("velriVikScanMode", false));
			case 4: {
				// MainThreadSchedulers passes id 4 from its static initializer. The scheduler
				// returned is MainThreadHolder's static field, whose Handler is created only when
				// that class is first accessed.
				return MainThreadSchedulers.getMainScheduler();
			}
		}
		// Any id outside 0 to 4, for example 9, also yields the main scheduler.
		return MainThreadSchedulers.getMainScheduler();
	}

	public TaskCallable(int i) {
		this.id = i;
	}
}
