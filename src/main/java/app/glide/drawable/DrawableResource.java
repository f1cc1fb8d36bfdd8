/*
 * Base Glide resource that holds one Drawable, passed through UiHelpers.checkNotNull at
 * construction. It prepares bitmap-backed drawables for drawing and hands out copies through get.
 */
package app.glide.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource implements Resource<Drawable>, Initializable {
    protected final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        app.util.UiHelpers.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        Drawable drawable;
        drawable = this.drawable;
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
            bitmap.prepareToDraw();
        }
    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState state;
        Drawable source = this.drawable;
        state = source.getConstantState();

        if (state == null) {
            return source;
        }

        return state.newDrawable();
    }
}
