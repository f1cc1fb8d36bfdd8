/*
 * Static helpers for an image layer: bitmap memory sizes, null-dropping set copies, lowercase hex
 * encoding, null-tolerant equality and hash mixing, and posting or cancelling Runnables on the
 * Android main thread. postToMainThread and removeFromMainThread share one Handler, created lazily
 * on first use.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class ImageUtils {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static final int UNSET = 0;
	/**
	 * Shared scratch space of 64 chars, enough for 32 input bytes; bytesToHex locks on it so
	 * concurrent callers don't interleave writes.
	 */
	private static final char[] hexBuffer = new char[64];
	private static volatile Handler mainHandler;

	/**
	 * Multiplies pixel count by bytes per pixel and treats a null config as ARGB_8888; for example
	 * 100x50 at RGB_565 gives 5000 * 2 = 10000, and unlisted configs take the 4-byte default.
	 */
	public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
		int pixelCount = width * height;
		int bytesPerPixel;
		switch (config != null ? config : Bitmap.Config.ARGB_8888) {
		default:
			bytesPerPixel = 4;
			break;
		case RGB_565:
			bytesPerPixel = 2;
			break;
		case ALPHA_8:
			bytesPerPixel = 1;
			break;
		case ARGB_4444:
			bytesPerPixel = 2;
			break;
		case RGBA_F16:
			bytesPerPixel = 8;
		}
		return pixelCount * bytesPerPixel;
	}

	/**
	 * Recycled bitmaps are rejected, with their size and config in the message; otherwise the
	 * allocation size is used, falling back to height times row bytes if that call throws
	 * NullPointerException.
	 */
	public static int getBitmapSize(Bitmap bitmap) {
		if (bitmap.isRecycled()) {
			throw new IllegalStateException((new StringBuilder()).append(
					"Cannot obtain size for recycled Bitmap: ").append(bitmap)
					.append("[").append(bitmap.getWidth()).append("x")
					.append(bitmap.getHeight()).append("] ")
					.append(bitmap.getConfig()).toString());
		}
		try {
			return bitmap.getAllocationByteCount();
		} catch (NullPointerException e) {
			return bitmap.getHeight() * bitmap.getRowBytes();
		}
	}

	/**
	 * Keeps the set's iteration order and skips nulls, so the list can be shorter than its
	 * presized capacity.
	 */
	public static ArrayList copyNonNull(Set set) {
		ArrayList list = new ArrayList(set.size());
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			Object item = iterator.next();
			if (item != null)
				list.add(item);
		}

		return list;
	}

	/**
	 * Double-checked locking: the volatile field lets the unlocked check see a fully built
	 * Handler, and the second check stops two threads from each creating one.
	 */
	private static Handler getMainHandler() {
		if (mainHandler == null) {
			synchronized (ImageUtils.class) {
				if (mainHandler == null)
					mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		return mainHandler;
	}

	/**
	 * Two digits per byte, high nibble first, so {0x0A, 0xFF} becomes "0aff"; masking with 0xff
	 * keeps negative bytes from indexing below zero.
	 */
	public static String bytesToHex(byte bytes[]) {
		synchronized (hexBuffer) {
			for (int i = 0; i < bytes.length; i++) {
				int value = bytes[i] & 0xff;
				hexBuffer[i * 2] = HEX_DIGITS[value >>> 4];
				hexBuffer[i * 2 + 1] = HEX_DIGITS[value & 0xf];
			}

			String s = new String(hexBuffer, 0, bytes.length * 2);
			return s;
		}
	}

	public static boolean areEqual(Object first, Object second) {
		if (first == null)
			return second == null;
		else
			return first.equals(second);
	}

	/**
	 * Null counts as 0; hash 1 with an object hashing to 5 yields 1 * 31 + 5 = 36.
	 */
	public static int hashCombine(int hash, Object obj) {
		int objectHash = 0;
		if (obj != null) {
			objectHash = obj.hashCode();
		}
		return hash * 31 + objectHash;
	}

	// Integer.MIN_VALUE is accepted as well as positive values
	public static boolean bothPositive(int i, int j) {
		return (i > 0 || i == Integer.MIN_VALUE) && (j > 0 || j == Integer.MIN_VALUE);
	}

	public static void postToMainThread(Runnable runnable) {
		getMainHandler().post(runnable);
	}

	public static void removeFromMainThread(Runnable runnable) {
		getMainHandler().removeCallbacks(runnable);
	}
}
