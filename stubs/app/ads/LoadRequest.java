package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the ad service's load request. No ad server is reached: every load answers "no
 * fill" (error 3) on the main looper, unless a test's own call sets {@link #fill}.
 */
public final class LoadRequest
{
    public static final int ERROR_NO_FILL = 3;

    /** Set only by a test: loads then fill instead of answering "no fill". */
    public static boolean fill;

    /** Posts the load's answer to the main looper, never inside the load call itself. */
    public static void answer( Runnable filled, Supplier<AdEventListener> listener )
    {
        // fill is read when the posted answer runs, not when the load is asked for.
        new Handler( Looper.getMainLooper() ).post( () -> {
            if ( fill )
            {
                filled.run();
            } else if ( listener.get() != null )
            {
                listener.get().onAdFailedToLoad( ERROR_NO_FILL );
            }
        } );
    }

    public static final class Builder
    {
        public LoadRequest build()
        {
            return new LoadRequest();
        }
    }
}
