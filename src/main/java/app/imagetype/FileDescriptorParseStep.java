/*
 * Detects an image type from a ParcelFileDescriptorRewinder. Each parse rewinds the descriptor,
 * opens a buffered stream on it using the ArrayPool, and asks the parser. It then closes the
 * stream and rewinds again, so the next parser or caller reads from the start.
 */
package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;

final class FileDescriptorParseStep implements ImageParseStep {
	public final int kind;
	final Object data;
	final ArrayPool options;
	
	@Override
	public final ImageHeaderParser.ImageType parse(ImageTypeParser parser) throws IOException {
		RecyclableBufferedInputStream is = null;
		try {
			is = new RecyclableBufferedInputStream(new FileInputStream(((ParcelFileDescriptorRewinder) data).rewindAndGet().getFileDescriptor()), options);
			return parser.getTypeFromStream(is);
		} finally {
			if (is != null) {
				// Close failures are swallowed, so a close error cannot replace the parser's
				// result or exception.
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			
			((ParcelFileDescriptorRewinder) data).rewindAndGet();
		}
	}
	
	public FileDescriptorParseStep(Object obj, ArrayPool byteArrayPool, int i) {
		kind = i;
		data = obj;
		options = byteArrayPool;
	}
}
