/*
 * Holds three ImageLoaderManager instances under ids 0 to 2, created once in a static block.
 */
package image.display;

import android.util.SparseArray;

import app.image.ImageLoaderManager;

/**
 * Manage Different Image Caches
 * 
 */
public abstract class ImageCacheRegistry {
	
	private static SparseArray<ImageLoaderManager> drawables = new SparseArray<ImageLoaderManager>(3);
	static {
		drawables.put(0, new ImageLoaderManager());
		drawables.put(1, new ImageLoaderManager());
		drawables.put(2, new ImageLoaderManager());
	}

	public static ImageLoaderManager getOrCreate(int id) {
		// Other ids get a new instance that is not stored, so two calls with id 5 return different
		// objects.
		return (drawables.get(id, null) != null) ? drawables.get(id) : new ImageLoaderManager();
	}
}
