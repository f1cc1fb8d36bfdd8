package boothsearch;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.booths.staff.BoothStaff;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.session.SessionState;
import app.ui.ItemComparator;
import app.util.AppHelper;
import y4.ItemsProvider;

/**
 * Searches of the exhibitors (universal search): the exhibitor query lists the event's booths
 * whose company name, keywords or booth number contain the text, in exhibitor order; the staff
 * query lists the booth staff of the event's booths whose first or last name contains the text.
 * Each query has its own settings; every field stays null until its setter is called.
 */
public final class BoothQueryBuilder {

	private String eventId;
	private String filterText;
	private BoothDataManager boothDataManager;

	private String staffEventId;
	private String staffFilterText;
	private BoothDataManager staffBoothDataManager;

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final void setFilterText(String filterText) {
		this.filterText = filterText;
	}

	public final void setBoothDataManager(BoothDataManager boothDataManager) {
		this.boothDataManager = boothDataManager;
	}

	public final void setStaffEventId(String staffEventId) {
		this.staffEventId = staffEventId;
	}

	public final void setStaffFilterText(String staffFilterText) {
		this.staffFilterText = staffFilterText;
	}

	public final void setStaffBoothDataManager(BoothDataManager staffBoothDataManager) {
		this.staffBoothDataManager = staffBoothDataManager;
	}

	public final ItemsProvider buildExhibitorQuery() {
		final String eventId = this.eventId;
		final String filterText = this.filterText;
		final BoothDataManager manager = this.boothDataManager;
		return new ItemsProvider() {
			@Override
			public List getItems() {
				SessionState query = new SessionState();
				query.putLabel("appEventID", eventId);
				if (AppHelper.hasText(filterText)) {
					query.putTag("companyName", filterText);
					query.putTag("companyKeywords", filterText);
					query.putTag("companyBoothNumber", filterText);
				}
				List booths = manager.query(query);
				Collections.sort(booths, new ItemComparator(7));
				return booths;
			}
		};
	}

	public final ItemsProvider buildStaffQuery() {
		final String eventId = this.staffEventId;
		final String filterText = this.staffFilterText;
		final BoothDataManager manager = this.staffBoothDataManager;
		return new ItemsProvider() {
			@Override
			public List getItems() {
				SessionState query = new SessionState();
				query.putLabel("appEventID", eventId);
				List<BoothStaffItem> staffItems = new ArrayList<BoothStaffItem>();
				String text = filterText == null ? "" : filterText.toLowerCase();
				for (BoothData booth : manager.query(query)) {
					if (!AppHelper.hasText(booth.getBoothStaff())) {
						continue;
					}
					BoothStaff staff = new Gson().fromJson(booth.getBoothStaff(), BoothStaff.class);
					if (staff == null) {
						continue;
					}
					for (BoothStaffItem item : staff) {
						String name = (item.getFirstName() + " " + item.getLastName()).toLowerCase();
						if (name.contains(text)) {
							staffItems.add(item);
						}
					}
				}
				return staffItems;
			}
		};
	}
}
