package app.ffmpeg;

import android.content.Context;

/**
 * Stand-in for the ffmpeg runner library (not served): holds the context whose files folder has the binary.
 */
public class ContextProvider
{
    public final Context context;

    public ContextProvider( Context context )
    {
        this.context = context;
    }
}
