/*
 * KeyUpdater that writes nothing, so options using it leave the digest unchanged.
 */
package app.imagetype;

import java.security.MessageDigest;

final class NoOpUpdater implements KeyUpdater {
	@Override
	public final void update(byte[] keyBytes, Object value, MessageDigest digest) {
	}
}
