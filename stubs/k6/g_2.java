package k6;

import android.content.Context;

/**
 * Stand-in for the ffmpeg runner library (not served): holds the context whose files folder has the binary.
 */
public class g_2
{
    public final Context a;

    public g_2( Context context )
    {
        this.a = context;
    }
}
