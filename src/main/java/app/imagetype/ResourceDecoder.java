/*
 * handles checks whether a source can be decoded with the given Options; decode then builds the
 * Resource at the requested size.
 */
package app.imagetype;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 */
public interface ResourceDecoder {

	boolean handles(Object source, Options options) throws IOException;

	Resource decode(
		Object source,
		int width,
		int height,
		Options options) throws IOException;
}
