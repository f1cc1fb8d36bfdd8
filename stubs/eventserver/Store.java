// Stand-in of the event services: the memory of what the app posted (notes, messages, leads and
// every other push), kept until the stand-in stops, so a later download returns it.
package eventserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Posted records by kind ("notes", "messages", "leads", or the push's endpoint name). */
public final class Store {

    private static final Map<String, List<Map<String, String>>> KINDS = new LinkedHashMap<>();
    private static int lastId = 5000;

    private Store() {
    }

    /** Keeps a copy of the record under its kind. */
    static synchronized void add(String kind, Map<String, String> record) {
        Map<String, String> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        copy.putAll(record);
        KINDS.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
    }

    /** Copies of the records of a kind, oldest first. */
    public static synchronized List<Map<String, String>> list(String kind) {
        List<Map<String, String>> copies = new ArrayList<>();
        for (Map<String, String> record : KINDS.getOrDefault(kind, new ArrayList<>())) {
            Map<String, String> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            copy.putAll(record);
            copies.add(copy);
        }
        return copies;
    }

    /** The stored record of a kind whose field has the value, or null. Changes to it are kept. */
    static synchronized Map<String, String> find(String kind, String field, String value) {
        for (Map<String, String> record : KINDS.getOrDefault(kind, new ArrayList<>())) {
            if (value != null && value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /** Sets fields of a stored record (under the store's lock). */
    static synchronized void update(Map<String, String> record, Map<String, String> fields) {
        record.putAll(fields);
    }

    /** A new id for a record the stand-in creates (a lead, a note). */
    static synchronized int nextId() {
        return ++lastId;
    }

    static synchronized void clear() {
        KINDS.clear();
        lastId = 5000;
    }
}
