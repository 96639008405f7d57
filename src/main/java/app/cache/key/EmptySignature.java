/*
 * Provides one shared cache key that feeds no bytes into the disk cache digest.
 */
package app.cache.key;

import java.security.MessageDigest;

import app.cache.CacheKey;

public final class EmptySignature implements CacheKey
{
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Leaves the digest unchanged.
     */
    @Override
    public void updateDiskCacheKey( MessageDigest message_digest )
    {
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
