/*
 * Splits a booth list into titled sections, either by booth number range or by the first letter of
 * the sort name. It registers one ExhibitorSearchAdapter per section with the inherited
 * ColumnCounter. The grouping is collected in sectionItems, re-ordered by SectionKeyComparator and
 * then turned into sections. An "@" section, if present, is added first, with its booths sorted by
 * booth number. All the work happens in the constructor.
 */
package app.exhibitor;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import com.velnevio.mydefaultpname.conference.Conference;
import app.image.ImageLoaderManager;
import app.util.AppHelper;
import slides.ui.ColumnCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExhibitorSectionAdapter extends ColumnCounter {
    protected ArrayList booths = null;

    // i2 == 2 groups booths by booth number range, i2 == 1 by the first letter of their name.
    public ExhibitorSectionAdapter(FragmentActivity fragmentActivity, List list, BoothDataManager boothDataManager, int i, ImageLoaderManager imageLoaderManager, boolean z, boolean z2, Conference conference, int i2) {
        super();
        int size;
        // Copying means later changes to the caller's list do not alter the sections, though the
        // BoothData objects themselves are shared.
        this.booths = new ArrayList<>(list);
        this.headerAdapt = new ArrayAdapter(fragmentActivity, R.layout.list_header_dark);
        String str;
        int i3;
        if (i2 == 2) {
            size = this.booths.size();
            boolean z3 = false;
            // The bucket width comes from the last booth in list order alone: if its number parses
            // as an integer below 100, every booth is grouped by tens. Example: a last number of
            // "85" gives a width of 10, while "240" or "A5" gives 100, and so does an empty list.
            // Any i2 other than 1 or 2 does no grouping.
            if (size > 0) {
                ArrayList arrayList = this.booths;
                BoothData boothData = (BoothData) arrayList.get(arrayList.size() - 1);
                if (AppHelper.hasText(boothData.getCompanyBoothNumber())) {
                    try {
                        if (Integer.parseInt(boothData.getCompanyBoothNumber()) < 100) {
                            z3 = true;
                        }
                    } catch (NumberFormatException unused) {
                    }
                }
                if (z3) {
                    z3 = true;
                }
            }
            // Small booth numbers are grouped by tens, the rest by hundreds.
            if (z3) {
                size = 10;
            } else {
                size = 100;
            }

            for (i3 = 0; i3 < this.booths.size(); i3++) {
                Matcher matcher;
                String companyBoothNumber = ((BoothData) this.booths.get(i3)).getCompanyBoothNumber();
                if (AppHelper.hasText(companyBoothNumber)) {
                    // Takes the leading run of digits. Because "([0-9]*)" can match empty, a
                    // number that starts with a non-digit yields an empty group and lands in
                    // section "0". Example with width 100: "245B" gives 245/100*100 = "200", while
                    // "B12" gives "0".
                    matcher = Pattern.compile("([0-9]*)").matcher(companyBoothNumber);
                    if (!matcher.find() || matcher.group(1).equals("")) {
                        str = "0";
                    } else {
                        str = Integer.toString(((Integer.parseInt(matcher.group(1)) / size) * size));
                    }
                } else {
                    str = "0";
                }
                if (!this.sectionItems.containsKey(str)) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add((BoothData) this.booths.get(i3));
                    this.sectionItems.put(str, arrayList2);
                } else {
                    ((List) this.sectionItems.get(str)).add(this.booths.get(i3));
                }
            }
        } else if (i2 == 1) {
            for (i3 = 0; i3 < this.booths.size(); i3++) {
                // The key is the first character of getNameSort, or of the company display name
                // when the sort name is empty, upper-cased so "acme" and "Acme" share section "A".
                // Unlike in AlphabetIndexedAdapter, non-letters keep their own key instead of
                // becoming "@".
                if (AppHelper.hasText(((BoothData) this.booths.get(i3)).getNameSort())) {
                    str = "" + ((BoothData) this.booths.get(i3)).getNameSort().charAt(0);
                } else {
                    str = "" + ((BoothData) this.booths.get(i3)).getCompanyDisplayName(false).charAt(0);
                }

                str = str.toUpperCase();
                if (!this.sectionItems.containsKey(str)) {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add((BoothData) this.booths.get(i3));
                    this.sectionItems.put(str, arrayList3);
                } else {
                    ((List) this.sectionItems.get(str)).add(this.booths.get(i3));
                }
            }
        }
        // Sorting has to happen before any section is added, because addSection is called in the
        // key iteration order of sectionItems.
        sortSections();
        // "@" is added ahead of the sorted keys and then removed from the map, so the loop below
        // does not add it a second time.
        if (this.sectionItems.containsKey("@")) {
            List list2 = (List) this.sectionItems.get("@");
            Collections.sort(list2, new BoothNumberComparator());
            addSection("@", new ExhibitorSearchAdapter(fragmentActivity, list2, boothDataManager, i, imageLoaderManager, z, z2, conference));
            this.sectionItems.remove("@");
        }
        for (String str2 : (Set<String>) this.sectionItems.keySet()) {
            addSection(str2, new ExhibitorSearchAdapter(fragmentActivity, (List) this.sectionItems.get(str2), boothDataManager, i, imageLoaderManager, z, z2, conference));
        }
        new ArrayList(this.booths);
    }

    /**
     * Re-orders sectionItems in place by passing its entries through a TreeMap ordered by
     * SectionKeyComparator, and relies on sectionItems keeping the order of putAll. Keys that the
     * comparator ranks as equal collapse into a single entry.
     */
    private void sortSections() {
        TreeMap treeMap = new TreeMap(this.sectionItems);
        TreeMap treeMap2 = new TreeMap(new SectionKeyComparator());
        treeMap2.putAll(treeMap);
        this.sectionItems.clear();
        this.sectionItems.putAll(treeMap2);
    }
}
