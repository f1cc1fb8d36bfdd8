package app.exhibitor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeMap;
import org.junit.Test;

public class SectionKeyComparatorTest {

    /** The exhibitor list's sections come out of a TreeMap in this order: numbers by value, not by text. */
    @Test
    public void ordersSectionKeysWithNumbersByValue() {
        TreeMap<Object, String> sections = new TreeMap<>(new SectionKeyComparator());
        for (String key : new String[] {"Hall 10", "Hall 9", "Annex", "Hall 100", "Hall 9A"}) {
            sections.put(key, key);
        }
        assertEquals(Arrays.asList("Annex", "Hall 9", "Hall 9A", "Hall 10", "Hall 100"),
                Arrays.asList(sections.keySet().toArray()));
    }
}
