package postersearch;

import java.util.List;

import app.session.SessionState;
import app.util.AppHelper;
import y4.ItemsProvider;

/**
 * The posters of the event whose title, number, keywords, presenter name or author list contain
 * the search text, in poster title order.
 */
public final class PosterQuery implements ItemsProvider {

	private final PosterQueryBuilder builder;

	public PosterQuery(PosterQueryBuilder builder) {
		this.builder = builder;
	}

	@Override
	public List getItems() {
		SessionState query = new SessionState();
		query.putLabel("appEventID", builder.eventId);
		if (AppHelper.hasText(builder.filterText)) {
			query.putTag("posterTitle", builder.filterText);
			query.putTag("posterNumber", builder.filterText);
			query.putTag("posterKeywords", builder.filterText);
			query.putTag("posterPresenterName", builder.filterText);
			query.putTag("posterAuthorList", builder.filterText);
		}
		query.addItem("posterTitleSorting");
		return builder.posterRepository.queryPosters(query);
	}
}
