package app.nativeads;

/**
 * Stand-in for the ad service's native ad: a plain ad with a headline only.
 */
public class LoadedNativeAd
{
    public final String headline;

    public LoadedNativeAd( String headline )
    {
        this.headline = headline;
    }

    public interface OnLoadedListener
    {
        void onLoaded( LoadedNativeAd nativeAd );
    }
}
