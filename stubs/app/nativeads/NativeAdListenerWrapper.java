package app.nativeads;

/**
 * Stand-in for the ad service's wrapper of a native ad listener.
 */
public class NativeAdListenerWrapper
{
    public final LoadedNativeAd.OnLoadedListener listener;

    public NativeAdListenerWrapper( LoadedNativeAd.OnLoadedListener listener )
    {
        this.listener = listener;
    }
}
