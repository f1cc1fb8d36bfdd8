package app.navigation;

import app.labels.LabelLookup;

/**
 * Label lookup over one config label text, as the screens build it from the event config.
 */
public final class MessageException extends LabelLookup {

	public MessageException(String labels) {
		super(labels);
	}
}
