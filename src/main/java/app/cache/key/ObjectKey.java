/*
 * Wraps any non-null object as a cache key. The disk key comes from the bytes of the object's
 * toString text, while equals and hashCode defer to the wrapped object.
 */
package app.cache.key;

import java.security.MessageDigest;

import app.cache.CacheKey;
import app.check.Preconditions;
import app.util.CommonUtils;

public final class ObjectKey implements CacheKey
{
    public final Object key;

    public ObjectKey( Object object )
    {
        // A null object is rejected here, so key is never null in the methods below.
        Preconditions.checkNotNull( object, "Argument must not be null" );
        this.key = object;
    }

    @Override
    public void updateDiskCacheKey( MessageDigest message_digest )
    {
        // Two objects with equal toString text feed the same bytes into the digest.
        message_digest.update( key.toString().getBytes( CacheKey.CHARSET ) );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o instanceof ObjectKey )
        {
            ObjectKey other = (ObjectKey) o;
            return key.equals( other.key );
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return key.hashCode();
    }

    @Override
    public String toString()
    {
        return CommonUtils.builderOf( "ObjectKey{object=" )
                .append( key )
                .append( '}' )
                .toString();
    }
}
