package appusersearch;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;

/**
 * Collects the settings of an app user search (universal search); every field stays null until its
 * setter is called. An {@link AppUserQuery} reads them.
 */
public final class AppUserQueryBuilder {

	String filterText;
	String eventId;
	AppUserRepository appUserRepository;
	BoostRoleChecker roleChecker;

	public final void setFilterText(String filterText) {
		this.filterText = filterText;
	}

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final void setAppUserRepository(AppUserRepository appUserRepository) {
		this.appUserRepository = appUserRepository;
	}

	public final void setRoleChecker(BoostRoleChecker roleChecker) {
		this.roleChecker = roleChecker;
	}
}
