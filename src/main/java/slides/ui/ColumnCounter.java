/*
 * Joins one header row plus the rows of one sub-adapter per section into a single list, and
 * implements SectionIndexer over it. Subclasses set headerAdapt and call addSection in display
 * order; linkage keeps that order, and every position lookup walks it, skipping whole
 * header-plus-items blocks. Example: section A with 2 items and B with 3 put A's header at 0, its
 * items at 1 and 2, B's header at 3 and its items at 4 to 6.
 */
package slides.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class ColumnCounter extends BaseAdapter implements SectionIndexer {
	protected LinkedHashMap sectionItems = new LinkedHashMap();
	protected LinkedHashMap<String, Adapter> linkage = new LinkedHashMap<String, Adapter>();
	protected ArrayAdapter headerAdapt;
	private String[] sections = null;
	private LinkedHashMap <String, Integer> linkLen = new LinkedHashMap<String, Integer>();
	private int totalCount = 0;
	private int maxLabelLength = 0;

	/**
	 * headerAdapt must already be set. linkLen stores the running total as this section's header
	 * position, taken from the sub-adapter's count now, so later size changes are not reflected
	 * there.
	 */
	public final void addSection(String section, ArrayAdapter adapter) {
		headerAdapt.add(section);
		linkage.put(section, adapter);
		linkLen.put(section, Integer.valueOf(totalCount));
		totalCount += adapter.getCount() + 1;
		if (section.length() > maxLabelLength) {
			maxLabelLength = section.length();
		}
	}

	/**
	 * Example: position 4 with A(2) and B(3): A's block is 3 rows, so position becomes 1, which is
	 * inside B, so B's item 0 is drawn. Past the end it returns null.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		int sectionIdx = 0;
		int nextIdxDistance;
		Adapter adapter;
		for (Iterator iterator1 = linkage.keySet().iterator(); iterator1.hasNext(); sectionIdx++) {
			String keyItem = (String) iterator1.next();
			adapter = (Adapter) linkage.get(keyItem);
			nextIdxDistance = adapter.getCount() + 1;
			if (position == 0) {
				return headerAdapt.getView(sectionIdx, convertView, parent);
			}
			if (position < nextIdxDistance) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= nextIdxDistance;
		}

		return null;
	}

	/**
	 * Counts one type for headers plus each sub-adapter's own types, matching the offsets
	 * getItemViewType adds.
	 */
	public final int getViewTypeCount() {
		int viewTypeCount;
		viewTypeCount = 1;
		Adapter adapt;
		for (Iterator iterator = linkage.values().iterator(); iterator.hasNext();
			 viewTypeCount += adapt.getViewTypeCount()) {
			adapt = (Adapter) iterator.next();
		}

		return viewTypeCount;
	}

	public final int getMaxLabelLength() {
		return maxLabelLength;
	}

	public final int getCount() {
		int count = 0;

		for (Adapter adapter : linkage.values()) {
			count += adapter.getCount() + 1;
		}

		return count;
	}

	public final Object getItem(int position) {
		for (String keyItem : linkage.keySet()) {
			Adapter subs = linkage.get(keyItem);
			int size = subs.getCount() + 1;
			if (position == 0) {
				return keyItem;
			} else if (position < size) {
				return subs.getItem(position - 1);
			} else {
				position -= size;
			}
		}
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Headers get type 0; an item gets 1 plus the type counts of earlier sections plus its own
	 * sub-adapter type, so items never get 0. Past the end it returns -1.
	 */
	public final int getItemViewType(int position) {
		int viewTypeCountSum = 1;

		for (String keyItem : linkage.keySet()) {
			Adapter subAdapter = linkage.get(keyItem);
			int adapterCount = subAdapter.getCount() + 1;
			if (position == 0) {
				return 0;
			} else if (position < adapterCount) {
				return viewTypeCountSum + subAdapter.getItemViewType(position - 1);
			} else {
				position -= adapterCount;
				viewTypeCountSum += subAdapter.getViewTypeCount();
			}
		}

		return -1;
	}

	public final int getPositionForSection(int sectionIndex) {
		if (sectionIndex >= getSections().length) {
			return 0;
		}
		return ((Integer) linkLen.get(getSections()[sectionIndex])).intValue();
	}

	/**
	 * Returns the section whose block contains the position, or 0 past the end.
	 */
	public final int getSectionForPosition(int position) {
		int i = 0;
		int sectionIndex = 0;
		int sectionLength = 0;
		Adapter adapter;
		for (Iterator iterator = linkage.keySet().iterator(); iterator.hasNext(); sectionIndex++) {
			adapter = (Adapter) linkage.get((String) iterator.next());
			sectionLength += adapter.getCount() + 1;
			if (position < sectionLength) {
				i = sectionIndex;
				break;
			}
		}

		return i;
	}

	/**
	 * The array is built once, on the first call, so sections added afterwards are not in it.
	 */
	public final Object[] getSections() {
		if (sections == null) {
			sections = (String[]) linkLen.keySet().toArray(new String[0]);
		}
		return sections;
	}

	public final boolean isEnabled(int position) {
		return getItemViewType(position) != 0;
	}
}
