/*
 * Static helpers that build ad views and loaders for an activity. setupBanner replaces whatever
 * the container holds with one adaptive banner sized to the container and loads it. loadNativeAd
 * builds a native ad loader wired to the given listeners and starts it.
 */
package utils;

import android.app.Activity;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.ads.AdClientRegistry;
import app.ads.AdEventListener;
import app.ads.AdSize;
import app.ads.AdapterCreator;
import app.ads.BannerAdView;
import app.ads.LoadRequest;
import app.check.Preconditions;
import app.common.Util;
import app.nativeads.AdListenerWrapper;
import app.nativeads.AdLoaderBuilder;
import app.nativeads.AdLoaderBuilderFactory;
import app.nativeads.LoadedNativeAd;
import app.nativeads.NativeAdListenerWrapper;
import app.nativeads.NativeAdLoader;

import com.cydetro.lovebeatvideo.R;

/**
 * The banner and native ad set-up of the screens other than the preview and save screens, in the
 * same steps as those two.
 */
public final class AdUtils
{
    /**
     * Puts an adaptive banner as wide as the container into it and loads it; run it after layout.
     */
    public static void setupBanner( Activity activity, FrameLayout container, AdEventListener listener )
    {
        BannerAdView banner = new BannerAdView( activity );
        banner.setAdUnitId( activity.getString( R.string.admob_banner_ads ) );
        // Clearing the container first means repeated calls leave one banner, not several.
        container.removeAllViews();
        container.addView( banner );
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A width of 0 means the container has not been laid out yet, so the screen width is used
        // instead.
        float width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        // Adaptive sizes are in dp: a 1080 px container at density 2.75 gives 392 dp.
        banner.setAdSize( AdSize.adaptiveBanner( activity, (int) ( width / metrics.density ) ) );
        banner.loadAd( new LoadRequest.Builder().build() );
        banner.setAdListener( listener );
    }

    /**
     * Loads a native ad for the native listener, with listener told of the load's failure.
     */
    public static void loadNativeAd( Activity activity, LoadedNativeAd.OnLoadedListener nativeListener, AdEventListener listener )
    {
        // Fails fast with NullPointerException before the string resource is read.
        Preconditions.checkNotNull( activity, "context cannot be null" );
        AdLoaderBuilder builder = new AdLoaderBuilderFactory( AdClientRegistry.instance.client, activity, activity.getString( R.string.admob_ad_unit_id ), new AdapterCreator() ).createBuilder( activity, false );
        try
        {
            builder.setNativeAdListener( new NativeAdListenerWrapper( nativeListener ) );
            builder.setAdListener( new AdListenerWrapper( listener ) );
            new NativeAdLoader( activity, builder.build() ).loadAd( new LoadRequest.Builder().build() );
        } catch ( RemoteException e )
        {
            Util.logException( "Failed to build AdLoader.", e );
        }
    }
}
