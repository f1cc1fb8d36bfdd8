/*
 * Tries each ImageTypeParser in list order until one returns a known type or an orientation other
 * than -1. Data reaches the parsers as a stream, a ByteBuffer or a rewindable file descriptor.
 * Streams that cannot mark are wrapped and then marked, so after a reset each parser starts from
 * the same point. A null stream or buffer gives UNKNOWN or -1 without calling any parser, and so
 * does an empty list.
 */
package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs a list of {@link ImageTypeParser}s until one of them gives a result.
 */
public abstract class ImageParserUtils {

	public static int getOrientation(ArrayPool byteArrayPool, InputStream is, List list) throws IOException {
		if (is == null) {
			return -1;
		}
		if (!is.markSupported()) {
			is = new RecyclableBufferedInputStream(is, byteArrayPool);
		}

		// The read limit of 5242880 bytes is how far a parser may read before reset can no longer
		// return to the mark.
		is.mark(5242880);
		// Kind 2 selects the stream branch in getOrientationFromList.
		return getOrientationFromList(list, new FileDescriptorParseStep(is, byteArrayPool, 2));
	}

	/**
	 * Kind 1 reopens a buffered stream on the descriptor for every parser and rewinds it
	 * afterwards; any other kind reads the marked stream and resets it, even when the parser
	 * throws.
	 */
	private static int getOrientationFromList(List list, FileDescriptorParseStep step) throws IOException {
		int parsersSize = list.size();
		for (int i = 0; i < parsersSize; i++) {
			ImageTypeParser parser = (ImageTypeParser) list.get(i);
			int kind = step.kind;
			Object data = step.data;
			ArrayPool options = step.options;
			int result;
			switch (kind) {
				case 1:
					RecyclableBufferedInputStream is = null;
					try {
						is = new RecyclableBufferedInputStream(new FileInputStream(((ParcelFileDescriptorRewinder) data).rewindAndGet().getFileDescriptor()), options);
						result = parser.getOrientation(is, options);
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
							}
						}
						((ParcelFileDescriptorRewinder) data).rewindAndGet();
					}
					break;
				default:
					try {
						result = parser.getOrientation((InputStream) data, options);
					} finally {
						((InputStream) data).reset();
					}
					break;
			}

			// -1 means this parser found no orientation, so the next one is tried.
			if (result != -1) {
				return result;
			}
		}

		return -1;
	}

	public static ImageHeaderParser.ImageType getTypeFromBuffer(List list, ByteBuffer byteBuffer) throws IOException {
		if (byteBuffer == null) {
			return ImageHeaderParser.ImageType.UNKNOWN;
		}

		// Kind 1 makes BufferParseStep call getTypeFromBuffer.
		return getTypeFromList(list, new BufferParseStep(byteBuffer, 1));
	}

	public static ImageHeaderParser.ImageType getTypeFromStream(ArrayPool byteArrayPool, InputStream is, List list) throws IOException {
		if (is == null) {
			return ImageHeaderParser.ImageType.UNKNOWN;
		}
		if (!is.markSupported()) {
			is = new RecyclableBufferedInputStream(is, byteArrayPool);
		}
		is.mark(5242880);
		// Kind 0 makes BufferParseStep read the stream and reset it after each parser.
		return getTypeFromList(list, new BufferParseStep(is, 0));
	}

	private static ImageHeaderParser.ImageType getTypeFromList(List list, ImageParseStep parseStep) throws IOException {
		int parserSize = list.size();
		for (int i = 0; i < parserSize; i++) {
			ImageTypeParser parser = (ImageTypeParser) list.get(i);
			ImageHeaderParser.ImageType imageType = parseStep.parse(parser);
			if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
				return imageType;
			}
		}

		return ImageHeaderParser.ImageType.UNKNOWN;
	}

	public static int getOrientationFromFile(List list, ParcelFileDescriptorRewinder source, ArrayPool byteArrayPool) throws IOException {
		return getOrientationFromList(list, new FileDescriptorParseStep(source, byteArrayPool, 1));
	}

	public static ImageHeaderParser.ImageType getTypeFromFile(List list, ParcelFileDescriptorRewinder source, ArrayPool byteArrayPool) throws IOException {
		// FileDescriptorParseStep.parse reopens the descriptor for each parser whatever its kind.
		return getTypeFromList(list, new FileDescriptorParseStep(source, byteArrayPool, 0));
	}
}
