/*
 * Groups a list of strings into sections keyed by each string's upper-cased first character. It
 * registers one CategoryAdapter per section with the inherited ColumnCounter, under headers
 * inflated from the dark list header layout. Strings whose first character is not A to Z after
 * upper-casing are grouped under "@".
 */
package app.exhibitor;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import slides.ui.ColumnCounter;

public final class AlphabetIndexedAdapter extends ColumnCounter {
    List names;

    public AlphabetIndexedAdapter(FragmentActivity fragmentActivity, List list) {
        this.names = list;
        this.headerAdapt = new ArrayAdapter(fragmentActivity, R.layout.list_header_dark);
        for (int i = 0; i < list.size(); i++) {
            // An empty string in the list would throw here, because charAt(0) needs at least one
            // character.
            String str = "" + ((String) list.get(i)).charAt(0);
            String toUpperCase = str.toUpperCase();
            // Names not starting with a letter are grouped under "@".
            if (toUpperCase.charAt(0) > 'Z' || toUpperCase.charAt(0) < 'A') {
                toUpperCase = "@";
            }
            if (!this.sectionItems.containsKey(toUpperCase)) {
                List arrayList = new ArrayList();
                arrayList.add((String) list.get(i));
                this.sectionItems.put(toUpperCase, arrayList);
            } else {
                ((List) this.sectionItems.get(toUpperCase)).add(list.get(i));
            }
        }
        // Sections are added in the key iteration order of sectionItems; unlike
        // ExhibitorSectionAdapter, this constructor does not sort the keys first.
        for (String str2 : (Set<String>) this.sectionItems.keySet()) {
            addSection(str2, new CategoryAdapter(fragmentActivity, (List) this.sectionItems.get(str2)));
        }
    }
}
