package app.imagetype;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of {@link Option} values that is also a cache key.
 */
public final class Options implements CacheKey {
	private final CachedHashCodeArrayMap<Object, Object> values = new CachedHashCodeArrayMap<>();

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		// Each option digests its stored value, in the map's index order.
		for (int i = 0; i < values.size(); i++) {
			((Option) values.keyAt(i)).update(values.valueAt(i), messageDigest);
		}
	}

	@Override
	public final int hashCode() {
		return values.hashCode();
	}

	@Override
	public final String toString() {
		return "Options{" +
			   "values=" +
			   values +
			   '}';
	}

	public final void putAll(Options other) {
		values.putAll((androidx.collection.SimpleArrayMap<Object, Object>) other.values);
	}

	/**
	 * Sets the value for the given {@link Option}.
	 */
	@SuppressWarnings("unchecked")
	public final void put(Option option, Object value) {
		values.put(option, value);
	}

	/**
	 * Returns the stored value, or the option's default value if none is stored.
	 */
	@SuppressWarnings("unchecked")
	public final Object getValue(Option option) {
		// containsKey is checked first so that a stored null is returned instead of the option's
		// default.
		return values.containsKey(option) ? values.getOrDefault(option, null) : option.getValue();
	}


	@Override
	public final boolean equals(Object o) {
		if (o instanceof Options) {
			Options other = (Options) o;
			return values.equals(other.values);
		} else {
			return false;
		}
	}
}
