package image.cache;

import image.pool.PoolSupport;
import image.pool.PooledObject;

import java.security.MessageDigest;

/**
 * Wraps one MessageDigest so SafeKeyGenerator can pool and reuse it.
 */
final class MessageDigestHolder implements PooledObject {
    private final PoolSupport hasher = PoolSupport.create();
    final MessageDigest messageDigest;

    MessageDigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final PoolSupport getHasher() {
        return this.hasher;
    }
}
