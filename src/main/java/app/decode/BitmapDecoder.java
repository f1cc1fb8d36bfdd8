package app.decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.load.resource.bitmap.q_2;
import com.bumptech.glide.load.resource.bitmap.w_2;

import java.io.IOException;

import load.DecodeOption;
import load.DecodeOptions;
import load.ResourceDecoder;

// Base decoder for ImageDecoder sources; subclasses perform the actual decode.
public abstract class BitmapDecoder implements ResourceDecoder {

  /**
   * Read-only snapshot of w_2.a(), taken once when the decoder is built and shared by every decode
   * it runs.
   */
  final w_2 configState = w_2.a();

  @Override
  public final boolean handles(Object source,
                               DecodeOptions options) {
    // The call's result is ignored, so this method accepts every source and never answers false.
    com.bumptech.glide.load.resource.bitmap.c_2.o(source);
    return true;
  }

  @Override
  public final Resource decode(Object source,
                          int width,
                          int height,
                          DecodeOptions options) throws IOException {
    // Any source that is not an ImageDecoder.Source fails here with a ClassCastException.
    return decodeSource((ImageDecoder.Source)source, width, height, options);
  }

  public final com.bumptech.glide.load.resource.bitmap.e decodeSource(
          ImageDecoder.Source source, int width, int height,
          DecodeOptions options) throws IOException {
    // Reads the format, downsample strategy and color space from the options so the header
    // listener can apply them once the image size is known.
    DecodeFormat decodeFormat  = (DecodeFormat)options.get(q_2.f);
    n_2 downsampleStrategy = (n_2)options.get(n_2.f);
    DecodeOption fixBitmapToRequestedDimensions = q_2.i;
    // A missing option counts as false, so the unboxing below never sees null.
    boolean decodeAllocation = options.get(fixBitmapToRequestedDimensions) != null && (Boolean)options.get(fixBitmapToRequestedDimensions);
    PreferredColorSpace preferredColorSpace = (PreferredColorSpace)options.get(q_2.g);
    return decodeBitmap(source, width, height,
            new DecodeHeaderListener(this, width, height, decodeAllocation, decodeFormat, downsampleStrategy, preferredColorSpace));
  }

  /**
   * Subclasses must pass the listener to ImageDecoder so the requested size and options take
   * effect.
   */
  protected abstract com.bumptech.glide.load.resource.bitmap.e decodeBitmap(
          ImageDecoder.Source source,
          int width,
          int height,
          ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

}
