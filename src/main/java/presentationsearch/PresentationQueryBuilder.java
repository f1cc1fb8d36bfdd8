package presentationsearch;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import y4.ItemsProvider;

/**
 * Builds a query over the presentations of one event: those whose searchable text matches the
 * filter text (all of them without one), kept only when their room is among the given rooms and
 * their schedule code among the given build codes (no list means no limit). Load mode 2 orders
 * them by start time; other modes keep the stored order. Each query reads the builder's fields
 * when it is built.
 */
public final class PresentationQueryBuilder {

	private String eventId;
	private CharSequence filterText;
	private PresentationLoader presentationManager;
	private List<String> rooms;
	private List<String> buildCodes;
	private int loadMode;

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final void setFilterText(CharSequence filterText) {
		this.filterText = filterText;
	}

	public final void setPresentationManager(PresentationLoader presentationManager) {
		this.presentationManager = presentationManager;
	}

	public final void setRooms(List<String> rooms) {
		this.rooms = rooms;
	}

	public final void setBuildCodes(List<String> buildCodes) {
		this.buildCodes = buildCodes;
	}

	public final PresentationQueryBuilder setLoadMode(int loadMode) {
		this.loadMode = loadMode;
		return this;
	}

	/** The presentations of a query in the builder's load mode. */
	public final List build() {
		return build(loadMode).getItems();
	}

	public final ItemsProvider build(int mode) {
		final String event = eventId;
		final CharSequence text = AppHelper.hasText(filterText) ? filterText : null;
		final PresentationLoader loader = presentationManager;
		final List<String> roomList = rooms;
		final List<String> codeList = buildCodes;
		final String sort = mode == 2 ? "presentationTimeStartUNIX" : null;
		return () -> {
			HashMap<String, String> filters = new HashMap<>();
			filters.put("appEventID", event);
			List<PresentationData> found;
			try {
				found = loader.getSortedList(sort, text, filters).getItems();
			} catch (SQLException e) {
				e.printStackTrace();
				return new ArrayList();
			}
			List<PresentationData> kept = new ArrayList<>();
			for (PresentationData data : found) {
				if (roomList != null && !roomList.contains(data.getRoom())) {
					continue;
				}
				if (codeList != null && !codeList.contains(data.getScheduleCode())) {
					continue;
				}
				kept.add(data);
			}
			return kept;
		};
	}
}
