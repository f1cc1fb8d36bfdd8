package app.imagetype;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An {@link ImageFileAccepter} that also tells which {@link EncodeStrategy} to use.
 */
public interface ImageEncoder extends ImageFileAccepter {

	/**
	 * Returns the {@link EncodeStrategy} for the given options.
	 */
	EncodeStrategy getEncodeStrategy(Options options);
}
