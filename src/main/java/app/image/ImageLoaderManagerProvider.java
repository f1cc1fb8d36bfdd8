package app.image;

import inject.Supplier;

/**
 * Returns a new ImageLoaderManager on every get(), while the loader inside all of them stays
 * shared.
 */
public final class ImageLoaderManagerProvider implements Supplier {
    public static ImageLoaderManagerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override // inject.Supplier
    public final Object get() {
        return new ImageLoaderManager();
    }
}
