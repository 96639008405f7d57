package o4;

import app.nativeads.LoadedNativeAd;

/**
 * Stand-in for the ad service's wrapper of a native ad listener.
 */
public class z4_2
{
    public final LoadedNativeAd.OnLoadedListener a;

    public z4_2( LoadedNativeAd.OnLoadedListener listener )
    {
        this.a = listener;
    }
}
