package sections;

import java.util.List;

/**
 * The screen that shows a {@link SectionFilter}: it receives the loaded items and is told when the
 * shown filter changes (a tap on a filter value opens the matching speakers).
 */
public interface DataLoadListener {

	void onDataLoaded(List items);

	void setFilter(SectionFilter filter);
}
