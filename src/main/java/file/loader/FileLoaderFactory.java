package file.loader;

import com.bumptech.glide.load.engine.n0_2;

import java.io.File;

import decoding.DecodeOptions;
import decoding.Decoder;

/**
 * Treats the file itself as the decoded result; no decoding or resizing happens here.
 */
public final class FileLoaderFactory implements Decoder<File, File> {

	@Override
	public final n0_2<File> decode(File model, int width, int height, DecodeOptions options) {
		// Width, height and options are ignored, so every request yields the same file.
		return new FileFetcher(model);
	}

	@Override
	public final boolean canDecode(File model, DecodeOptions signature) {
		// Accepts every file, so this decoder never declines a model.
		return true;
	}

}
