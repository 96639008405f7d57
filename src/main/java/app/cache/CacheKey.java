/*
 * Contract for objects that feed their identifying bytes into a MessageDigest to form a disk cache
 * key, with strings encoded as UTF-8.
 */
package app.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A key whose bytes make up a disk cache key.
 */
public interface CacheKey
{
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDiskCacheKey( MessageDigest messageDigest );
}
