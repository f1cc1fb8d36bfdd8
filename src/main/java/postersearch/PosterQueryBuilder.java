package postersearch;

import com.velnevio.mydefaultpname.posters.PosterRepository;

/**
 * Collects the settings of a poster search (universal search); every field stays null until its
 * setter is called. A {@link PosterQuery} reads them.
 */
public final class PosterQueryBuilder {

	String eventId;
	String filterText;
	PosterRepository posterRepository;

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final void setFilterText(String filterText) {
		this.filterText = filterText;
	}

	public final void setPosterRepository(PosterRepository posterRepository) {
		this.posterRepository = posterRepository;
	}
}
