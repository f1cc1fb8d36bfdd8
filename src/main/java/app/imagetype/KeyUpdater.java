/*
 * Feeds an option's UTF-8 key bytes and value into a digest.
 */
package app.imagetype;

import java.security.MessageDigest;

public interface KeyUpdater {
	void update(byte[] keyBytes, Object value, MessageDigest digest);
}
