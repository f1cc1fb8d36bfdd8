package app.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;

/**
 * Applies a {@link BitmapDecoder}'s request to an ImageDecoder once the image header is known:
 * allocator, memory policy, target size from the downsample strategy and target colour space.
 */
final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

  private final BitmapDecoder owner;
  private final int requestedWidth;
  private final int requestedHeight;
  private final boolean decodeAllocation;
  private final DecodeFormat decodeFormat;
  private final DownsampleStrategy strategy;
  private final PreferredColorSpace preferredColorSpace;

  DecodeHeaderListener(BitmapDecoder owner, int requestedWidth, int requestedHeight,
                       boolean decodeAllocation, DecodeFormat decodeFormat,
                       DownsampleStrategy strategy, PreferredColorSpace preferredColorSpace) {
    this.owner = owner;
    this.requestedWidth = requestedWidth;
    this.requestedHeight = requestedHeight;
    this.decodeAllocation = decodeAllocation;
    this.decodeFormat = decodeFormat;
    this.strategy = strategy;
    this.preferredColorSpace = preferredColorSpace;
  }

  @Override
  public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    if (owner.configState.isHardwareConfigAllowed(requestedWidth, requestedHeight, decodeAllocation, false)) {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    } else {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
      decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    // Partial images are never returned.
    decoder.setOnPartialImageListener(e -> false);

    Size size = info.getSize();
    int targetWidth = requestedWidth == Target.SIZE_ORIGINAL ? size.getWidth() : requestedWidth;
    int targetHeight = requestedHeight == Target.SIZE_ORIGINAL ? size.getHeight() : requestedHeight;
    float scaleFactor = strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
    decoder.setTargetSize(Math.round(scaleFactor * size.getWidth()), Math.round(scaleFactor * size.getHeight()));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      boolean isP3Eligible = preferredColorSpace == PreferredColorSpace.DISPLAY_P3
              && info.getColorSpace() != null
              && info.getColorSpace().isWideGamut();
      decoder.setTargetColorSpace(
              ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
    }
  }
}
