/*
 * Wraps a File in the ObjectResource base so it can be returned as a Glide Resource.
 */
package file.loader;

import java.io.File;

import app.decode.ObjectResource;

public final class FileFetcher extends ObjectResource<File> {

	public FileFetcher(File file) {
		super(file);
	}

}
