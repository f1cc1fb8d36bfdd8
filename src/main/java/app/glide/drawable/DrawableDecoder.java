/*
 * Glide decoder that accepts every Drawable and returns it wrapped as a resource, ignoring the
 * requested size and options. A null source gives a null resource.
 */
package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public final boolean handles(Drawable source, Options options) {
        return true;
    }

    @Override
    public final Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
        return DrawableResourceWrapper.wrap(source);
    }
}
