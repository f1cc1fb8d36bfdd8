package app.imagetype;

import java.io.File;

/** Handles an image data object together with a target file and {@link Options}. */
public interface ImageFileAccepter {
	/**
	 * Returns a boolean result for the given data, target file and options.
	 */
	boolean accepts(Object data, File file, Options options);
}
