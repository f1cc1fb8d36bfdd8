/*
 * Glide ResourceDecoder that passes a File straight through. handles accepts any model and
 * options, and decode wraps the given file in a FileFetcher, ignoring width, height and options.
 */
package file.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileLoaderFactory implements ResourceDecoder<File, File> {

	@Override
	public final Resource<File> decode(File model, int width, int height, Options options) {
		return new FileFetcher(model);
	}

	@Override
	public final boolean handles(File model, Options signature) {
		return true;
	}

}
