package app.ffmpeg;

import android.util.Log;

/**
 * Stand-in for the ffmpeg runner library (not served): its log.
 */
public final class FFmpegLog
{
    public static String TAG = "FFmpeg";
    public static boolean DEBUG = true;

    /** Logs a debug line. */
    public static void debug( String message )
    {
        if ( DEBUG )
        {
            Log.d( TAG, message );
        }
    }

    /** Logs an error. */
    public static void error( String message, Throwable error )
    {
        if ( DEBUG )
        {
            Log.e( TAG, message, error );
        }
    }
}
