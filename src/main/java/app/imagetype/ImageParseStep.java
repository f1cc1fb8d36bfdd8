/*
 * One way of feeding image data to an ImageTypeParser and returning its type.
 */
package app.imagetype;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

interface ImageParseStep {
	ImageHeaderParser.ImageType parse(ImageTypeParser p0) throws IOException;
}
