/*
 * Thin static wrappers: error logging under the tag "Util", and a null check that discards the
 * returned value.
 */
package app.common;

import android.util.Log;

import app.check.Preconditions;

public final class Util
{
    public static void logException( String message, Throwable error )
    {
        Log.e( "Util", message, error );
    }

    public static void checkNotNull( Object value, String message )
    {
        Preconditions.checkNotNull( value, message );
    }
}
