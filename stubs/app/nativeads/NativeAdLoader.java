package app.nativeads;

import android.content.Context;

import app.ads.LoadRequest;

/**
 * Stand-in for the ad service's native ad loader: a fill hands a plain ad to the native listener.
 */
public class NativeAdLoader
{
    public final AdLoaderBuilder config;

    public NativeAdLoader( Context context, AdLoaderBuilder config )
    {
        this.config = config;
    }

    public void loadAd( LoadRequest request )
    {
        LoadRequest.answer( () -> config.nativeListener.listener.onLoaded( new LoadedNativeAd( "Test ad" ) ),
                () -> config.adListener == null ? null : config.adListener.listener );
    }
}
