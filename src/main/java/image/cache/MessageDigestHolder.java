/*
 * Wraps a MessageDigest so that Glide's FactoryPools can pool it, and its StateVerifier lets the
 * pool check how each instance is used.
 */
package image.cache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

final class MessageDigestHolder implements FactoryPools.Poolable {
    private final StateVerifier hasher = StateVerifier.newInstance();
    final MessageDigest messageDigest;

    MessageDigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.hasher;
    }
}
