package utils;

import android.app.Activity;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.ads.AdEventListener;
import app.ads.LoadRequest;
import app.check.Preconditions;
import app.common.Util;
import app.nativeads.LoadedNativeAd;

import com.cydetro.lovebeatvideo.R;

import o3.d_2;
import o3.f_2;
import o3.h_2;
import o4.ai2;
import o4.li2;
import o4.ta;
import o4.uh2;
import o4.z4_2;
import o4.zg2;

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
        h_2 banner = new h_2( activity );
        banner.setAdUnitId( activity.getString( R.string.admob_banner_ads ) );
        container.removeAllViews();
        container.addView( banner );
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        banner.setAdSize( f_2.a( activity, (int) ( width / metrics.density ) ) );
        banner.a( new LoadRequest.Builder().build() );
        banner.setAdListener( listener );
    }

    /**
     * Loads a native ad for the native listener, with listener told of the load's failure.
     */
    public static void loadNativeAd( Activity activity, LoadedNativeAd.OnLoadedListener nativeListener, AdEventListener listener )
    {
        Preconditions.checkNotNull( activity, "context cannot be null" );
        li2 builder = new uh2( ai2.j.b, activity, activity.getString( R.string.admob_ad_unit_id ), new ta() ).b( activity, false );
        try
        {
            builder.c2( new z4_2( nativeListener ) );
            builder.d6( new zg2( listener ) );
            new d_2( activity, builder.Q1() ).a( new LoadRequest.Builder().build() );
        } catch ( RemoteException e )
        {
            Util.logException( "Failed to build AdLoader.", e );
        }
    }
}
