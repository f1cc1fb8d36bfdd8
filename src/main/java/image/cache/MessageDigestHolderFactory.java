package image.cache;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the pooled SHA-256 digests of {@link SafeKeyGenerator}.
 */
final class MessageDigestHolderFactory implements FactoryPools.Factory<MessageDigestHolder> {

    @Override
    public MessageDigestHolder create() {
        try {
            return new MessageDigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
