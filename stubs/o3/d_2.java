package o3;

import android.content.Context;

import app.ads.LoadRequest;
import app.nativeads.LoadedNativeAd;

import o4.li2;

/**
 * Stand-in for the ad service's native ad loader: a fill hands a plain ad to the native listener.
 */
public class d_2
{
    public final li2 config;

    public d_2( Context context, li2 config )
    {
        this.config = config;
    }

    /** Loads a native ad. */
    public void a( LoadRequest request )
    {
        LoadRequest.answer( () -> config.nativeListener.a.onLoaded( new LoadedNativeAd( "Test ad" ) ),
                () -> config.adListener == null ? null : config.adListener.a );
    }
}
