package o4;

import android.content.Context;

/**
 * Stand-in for the ad service's native loader builder factory.
 */
public class uh2
{
    public final String adUnitId;

    public uh2( rh2 client, Context context, String adUnitId, ta adapterCreator )
    {
        this.adUnitId = adUnitId;
    }

    /** Creates the loader builder. */
    public li2 b( Context context, boolean unused )
    {
        return new li2( adUnitId );
    }
}
