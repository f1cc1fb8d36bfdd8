package app.glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.n0_2;

import app.imagetype.Options;
import app.imagetype.ResourceDecoder;

/**
 * Accepts every drawable and wraps it as is. The width, height and options are ignored.
 */
public final class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public final boolean handles(Drawable source, Options options) {
        return true;
    }

    @Override
    public final n0_2 decode(Drawable source, int width, int height, Options options) {
        return DrawableResourceWrapper.wrap(source);
    }
}
