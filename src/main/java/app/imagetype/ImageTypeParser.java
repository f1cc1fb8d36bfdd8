/*
 * Parser contract used by ImageParserUtils, which tries parsers in list order; an UNKNOWN type or
 * an orientation of -1 makes it move on to the next parser.
 */
package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Retrieves orientation and type information from image headers. */
public interface ImageTypeParser {

	ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

	ImageHeaderParser.ImageType getTypeFromStream(InputStream is) throws IOException;

	int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
