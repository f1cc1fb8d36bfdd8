package app.labels;

/**
 * The event's custom labels, kept by the config as one text of entries joined by "@@@"; entry n
 * is the label of tag n. A missing or empty entry gives "", so callers fall back to their default
 * text.
 */
public class LabelLookup {

	private final String[] labels;

	public LabelLookup(String labels) {
		this.labels = labels == null ? new String[0] : labels.split("@@@", -1);
	}

	public String getLabel(int tag) {
		if (tag < 0 || tag >= labels.length || labels[tag] == null) {
			return "";
		}
		return labels[tag].trim();
	}
}
