/*
 * Glide resource decoder for ImageDecoder sources. decodeSource reads four request options: decode
 * format, downsample strategy, the fixed-size flag and preferred color space. It bundles them with
 * the target width and height into a DecodeHeaderListener. Subclasses implement decodeBitmap,
 * which runs the decode with that listener and returns the bitmap resource.
 */
package app.decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

// Base decoder for ImageDecoder sources; subclasses perform the actual decode.
public abstract class BitmapDecoder implements ResourceDecoder {

  /**
   * Read-only snapshot of HardwareConfigState.getInstance(), taken once when the decoder is built and shared by every decode
   * it runs.
   */
  final HardwareConfigState configState = HardwareConfigState.getInstance();

  @Override
  public final boolean handles(Object source,
                               Options options) {
    // Any non-null source is accepted, and a null source fails here instead of reaching decode.
    com.bumptech.glide.util.Preconditions.checkNotNull(source);
    return true;
  }

  @Override
  public final Resource decode(Object source,
                          int width,
                          int height,
                          Options options) throws IOException {
    // A source that is not an ImageDecoder.Source throws ClassCastException at this cast.
    return decodeSource((ImageDecoder.Source)source, width, height, options);
  }

  public final BitmapResource decodeSource(
          ImageDecoder.Source source, int width, int height,
          Options options) throws IOException {
    DecodeFormat decodeFormat  = (DecodeFormat)options.get(Downsampler.DECODE_FORMAT);
    DownsampleStrategy downsampleStrategy = (DownsampleStrategy)options.get(DownsampleStrategy.OPTION);
    Option fixBitmapToRequestedDimensions = Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS;
    // The flag counts as set only when the option is present and true; an absent option gives
    // false instead of a null unboxing error.
    boolean decodeAllocation = options.get(fixBitmapToRequestedDimensions) != null && (Boolean)options.get(fixBitmapToRequestedDimensions);
    PreferredColorSpace preferredColorSpace = (PreferredColorSpace)options.get(Downsampler.PREFERRED_COLOR_SPACE);
    return decodeBitmap(source, width, height,
            new DecodeHeaderListener(this, width, height, decodeAllocation, decodeFormat, downsampleStrategy, preferredColorSpace));
  }

  protected abstract BitmapResource decodeBitmap(
          ImageDecoder.Source source,
          int width,
          int height,
          ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

}
