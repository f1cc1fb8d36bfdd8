/*
 * Wraps either a markable InputStream (kind 0) or a ByteBuffer (any other kind) and asks one
 * ImageTypeParser for its type; after a stream read, reset rewinds to the caller's mark so the
 * next parser starts from the same point.
 */
package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

final class BufferParseStep implements ImageParseStep {
	public final int kind;
	final Object data;
	
	@Override
	public final ImageHeaderParser.ImageType parse(ImageTypeParser parser) throws IOException {
		switch (kind) {
			case 0:
				try {
					return parser.getTypeFromStream((InputStream) data);
				} finally {
					((InputStream) data).reset();
				}
			default:
				return parser.getTypeFromBuffer((ByteBuffer) data);
		}
	}
	
	public BufferParseStep(Object obj, int i) {
		kind = i;
		data = obj;
	}
}
