/*
 * Supplies a new ImageLoaderManager on every get() call from one shared factory instance held in a
 * lazily loaded holder class.
 */
package app.image;

import dagger.internal.Factory;

public final class ImageLoaderManagerProvider implements Factory {
    public static ImageLoaderManagerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new ImageLoaderManager();
    }

    private static final class InstanceHolder {
        private static final ImageLoaderManagerProvider INSTANCE = new ImageLoaderManagerProvider();
    }
}
