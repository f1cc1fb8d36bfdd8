package app.imagetype;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
	/**
	 * Option encodes its key with this charset before it goes into a digest.
	 */
	public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

	/**
	 * Adds all uniquely identifying information to the given digest.
	 */
	void updateDiskCacheKey(MessageDigest messageDigest);

	@Override
	boolean equals(Object obj);

	@Override
	int hashCode();
}
