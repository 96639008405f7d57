package app.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's banner size: an adaptive banner of the given width in dp.
 */
public final class AdSize
{
    public final int width;

    public AdSize( int width )
    {
        this.width = width;
    }

    /**
     * The context is ignored and only the width is kept.
     */
    public static AdSize adaptiveBanner( Context context, int width )
    {
        return new AdSize( width );
    }
}
