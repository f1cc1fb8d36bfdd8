/*
 * ColumnCounter subclass with two ways to build sections. Strings are grouped by their upper-cased
 * first character. Presenters are grouped by the first letter of their header, with anything
 * outside A to Z filed under "@". Groups keep their order of first appearance in sectionItems,
 * unsorted, and each becomes one section backed by its own sub-adapter.
 */
package slides.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.model.Presenter;
import com.velnevio.eventsatfmi.R;
import image.display.ImageConfig;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Adapter that groups its items into sections by their first letter.
 */
public final class SectionedPresenterAdapter extends ColumnCounter {
	List items;

	/**
	 * Groups the normalized strings by their upper-cased first character.
	 */
	public SectionedPresenterAdapter(int layoutId, Context context, List strings) {
		// NFD splits accented letters, so "Élan" becomes E plus a combining accent and falls under
		// "E".
		List normalizedList = new ArrayList();
		for (String string : (List<String>) strings) {
			String n = Normalizer.normalize(string, Normalizer.Form.NFD);
			normalizedList.add(n);
		}

		this.items = normalizedList;
		this.headerAdapt = new ArrayAdapter(context, R.layout.list_header_dark);
		String compare = "";

		// put everything in a hash map first
		for (int iter = 0; iter < this.items.size(); iter++) {
			// An empty string keeps the previous item's letter, so it joins the preceding group;
			// if it comes first, compare is still empty and the item is skipped.
			if (items.get(iter) != null && !((String) items.get(iter)).isEmpty()) {
				compare = "" + ((String) items.get(iter)).charAt(0);
				compare = compare.toUpperCase();
			}
			if (!compare.isEmpty()) {
				if (!this.sectionItems.containsKey(compare)) {
					List tempList = new ArrayList();
					tempList.add((String) items.get(iter));
					this.sectionItems.put(compare, tempList);
				} else {
					((List) this.sectionItems.get(compare)).add(this.items.get(iter));
				}
			}
		}

		// one section per group
		for (String sectName : (Set<String>) this.sectionItems.keySet()) {
			this.addSection(sectName, new TextListAdapter(layoutId, context, (List) this.sectionItems.get(sectName)));
		}

	}

	public SectionedPresenterAdapter(Context context, List presenters, ImageConfig callback) {

		this.items = presenters;
		this.headerAdapt = new ArrayAdapter(context, R.layout.list_header_dark);
		String compare;
		for (int iter = 0; iter < this.items.size(); iter++) {
			// Example: a header "émile" uppercases to one starting with É, which is above Z, so it
			// goes under "@"; "3D" goes there too, since 3 is below A.
			compare = ((Presenter) this.items.get(iter)).getHeader(4).toUpperCase();
			if (compare != null && compare.length() > 0) {
				// headers not starting with A-Z go under "@"
				if (compare.charAt(0) > 'Z' || compare.charAt(0) < 'A') {
					compare = "@";
				}
				if (!this.sectionItems.containsKey(compare)) {
					List tempList = new ArrayList();
					tempList.add((Presenter) items.get(iter));
					this.sectionItems.put(compare, tempList);
				} else {
					((List) this.sectionItems.get(compare)).add(this.items.get(iter));
				}
			}
		}

		for (String sectName : (Set<String>) this.sectionItems.keySet()) {
			this.addSection(sectName, new PresenterAdapter(context,
					(List) this.sectionItems.get(sectName), callback));
		}

	}
}
