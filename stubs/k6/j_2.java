package k6;

import android.util.Log;

/**
 * Stand-in for the ffmpeg runner library (not served): its log.
 */
public final class j_2
{
    public static String a = "FFmpeg";
    public static boolean b = true;

    /** Logs a debug line. */
    public static void a( String message )
    {
        if ( b )
        {
            Log.d( a, message );
        }
    }

    /** Logs an error. */
    public static void b( String message, Throwable error )
    {
        if ( b )
        {
            Log.e( a, message, error );
        }
    }
}
