package app.imagetype;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Immutable representation of a configurable value and a method of caching that value.
 *
 * <p>Note: Options are matched by key only! I.e., two {@link Option}s with the same
 * {@link #key} but different values are considered equivalent for keying purposes.
 */
public final class Option {

	private final String key;
	private final Object value;
	private final KeyUpdater updater;
	/**
	 * Cached UTF-8 form of key, filled lazily. It is volatile so other threads see it once set. A
	 * race only encodes the key twice.
	 */
	private volatile byte[] keyBytes;

	private static final KeyUpdater NO_OP_UPDATER = new NoOpUpdater();


	/**
	 * Creates a new Option using the given {@code key}, optional {@code value}, and
	 * {@link KeyUpdater}.
	 *
	 * @param key     A non-empty string that uniquely identifies this Option.
	 * @param value   An optional default value for this Option.
	 * @param updater Receives the key bytes, a value and a {@link MessageDigest}.
	 */
	private Option(String key, Object value, KeyUpdater updater) {
		// Null and empty keys are rejected, because equality and hashing use the key alone.
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("Must not be null or empty");
		}
		this.key = key;
		this.value = value;
		this.updater = updater;
	}

	/**
	 * The value argument is digested, not this option's default value.
	 */
	public final void update(Object value, MessageDigest digest) {
		updater.update(keyBytes(), value, digest);
	}

	private byte[] keyBytes() {
		if (keyBytes == null) {
			keyBytes = key.getBytes(CacheKey.CHARSET_UTF8);
		}
		return keyBytes;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof Option) {
			Option other = (Option) o;
			return key.equals(other.key);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return key.hashCode();
	}

	@Override
	public final String toString() {
		return "Option{" +
			   "key='" +
			   key +
			   '\'' +
			   '}';
	}


	public static Option withNumber(String key, Number value, KeyUpdater updater) {
		return new Option(key, value, updater);
	}

	public static Option bitmapCompressionFormatKey() {
		// Each call builds a new instance. It still equals the others because the keys match. With
		// NO_OP_UPDATER, nothing reaches the digest.
		return new Option("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, NO_OP_UPDATER);
	}


	/**
	 * Argument order is default value first, then key.
	 */
	public static Option withKeyValue(Object defaultValue, String key) {
		return new Option(key, defaultValue, NO_OP_UPDATER);
	}


	public final Object getValue() {
		return value;
	}
}
