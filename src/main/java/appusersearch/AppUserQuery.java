package appusersearch;

import com.velnevio.mydefaultpname.appusers.AppUserComparator;

import java.util.Collections;
import java.util.List;

import app.session.SessionState;
import app.util.AppHelper;
import y4.ItemsProvider;

/**
 * The app users of the event whose first or last name, organization, city, state or country
 * contains the search text, sorted by last and first name. Users who do not share their profile
 * are left out unless the viewer's role is a boost app-user role.
 */
public final class AppUserQuery implements ItemsProvider {

	private final AppUserQueryBuilder builder;

	public AppUserQuery(AppUserQueryBuilder builder) {
		this.builder = builder;
	}

	@Override
	public List getItems() {
		SessionState query = new SessionState();
		query.putLabel("appEventID", builder.eventId);
		if (AppHelper.hasText(builder.filterText)) {
			query.putTag("firstName", builder.filterText);
			query.putTag("lastName", builder.filterText);
			query.putTag("organization", builder.filterText);
			query.putTag("city", builder.filterText);
			query.putTag("state", builder.filterText);
			query.putTag("country", builder.filterText);
		}
		if (!builder.roleChecker.isBoostAppUser()) {
			query.putLabel("shareStatus", "1");
		}
		List users = builder.appUserRepository.query(query);
		Collections.sort(users, new AppUserComparator(0));
		return users;
	}
}
