package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.q_2;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import app.pool.ByteArrayPool;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Opens a new stream on the source's file descriptor for every parser, so parsers never share a
 * read position. Kind is not read by parse.
 */
final class FileDescriptorParseStep implements ImageParseStep {
	public final int kind;
	final Object data;
	final ByteArrayPool options;
	
	@Override
	public final ImageHeaderParser$ImageType parse(ImageTypeParser parser) throws IOException {
		RecyclableBufferedInputStream is = null;
		try {
			is = new RecyclableBufferedInputStream(new FileInputStream(((q_2) data).d().getFileDescriptor()), options);
			return parser.getTypeFromStream(is);
		} finally {
			// Close errors are swallowed so they cannot replace the parse result or the parser's
			// exception.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			
			((q_2) data).d();
		}
	}
	
	public FileDescriptorParseStep(Object obj, ByteArrayPool byteArrayPool, int i) {
		kind = i;
		data = obj;
		options = byteArrayPool;
	}
}
