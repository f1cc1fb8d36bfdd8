/*
 * Concrete resource made only through wrap, which turns a null drawable into a null resource.
 */
package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

@SuppressWarnings("unchecked")
final class DrawableResourceWrapper extends DrawableResource {
    static Resource<Drawable> wrap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        return new DrawableResourceWrapper(drawable);
    }

    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        int intrinsicWidth;
        Drawable source = this.drawable;
        intrinsicWidth = source.getIntrinsicWidth();

        return Math.max(1, 4 * intrinsicWidth * source.getIntrinsicHeight());
    }
}
