/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and returns a new ARGB_8888 bitmap.
 * The input is first rescaled so that its longer side matches maxSize. blurInto hands the same
 * work to BlurTask so that it runs off the UI thread. Instances come only from create, with radius
 * and maxSize fixed in the constructor.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class ImageBlur {
    private Context context;
    private int radius;
    private float maxSize;

    private ImageBlur(Context context) {
        this.context = context;
        // 25 is the largest radius ScriptIntrinsicBlur.setRadius accepts.
        this.radius = 25;
        this.maxSize = 800.0f;
    }

    public final Bitmap blur(Bitmap original) {
        Bitmap originDraw = original;
        RenderScript renderScript = RenderScript.create(this.context);
        // Downscale so that neither side exceeds maxSize before blurring
        if (this.maxSize > 0.0f) {
            // Taking the smaller ratio keeps the aspect ratio, so 1600x1200 becomes 800x600, and a
            // 400x300 image is enlarged to 800x600 as well.
            float scaleFactor = Math.min(this.maxSize / originDraw.getWidth(), this.maxSize / originDraw.getHeight());
            float realW = scaleFactor * originDraw.getWidth();
            originDraw = Bitmap.createScaledBitmap(originDraw, Math.round(realW), Math.round(scaleFactor * originDraw.getHeight()), true);
        }
        Bitmap bitmap = Bitmap.createBitmap(originDraw.getWidth(), originDraw.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation input = Allocation.createFromBitmap(renderScript, originDraw, Allocation.MipmapControl.MIPMAP_NONE, 2);
        Allocation out = Allocation.createFromBitmap(renderScript, bitmap);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, input.getElement());
        blur.setRadius((float) this.radius);
        blur.setInput(input);
        blur.forEach(out);
        // The blurred pixels are written to the allocation, so they must be copied back into the
        // bitmap it wraps.
        out.copyTo(bitmap);
        // Each call creates and destroys its own RenderScript context.
        renderScript.destroy();
        return bitmap;
    }

    public static ImageBlur create(Context context) {
        return new ImageBlur(context);
    }

    public final void blurInto(Bitmap original, ImageView view) {
        Bitmap original2 = original;
        ImageView view2 = view;
        new BlurTask(this, view2).execute(original2);
    }
}
