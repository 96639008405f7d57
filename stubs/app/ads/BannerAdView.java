package app.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: an empty view whose load answers as LoadRequest says.
 */
public class BannerAdView extends View
{
    public AdEventListener listener;
    public String adUnitId;
    public AdSize adSize;

    public BannerAdView( Context context )
    {
        super( context );
    }

    public void setAdUnitId( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    public void setAdSize( AdSize adSize )
    {
        this.adSize = adSize;
    }

    public void setAdListener( AdEventListener listener )
    {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void loadAd( LoadRequest request )
    {
        // The listener is read only when the posted answer runs, not at loadAd.
        LoadRequest.answer( () -> {
            if ( listener != null )
            {
                listener.onAdLoaded();
            }
        }, () -> listener );
    }
}
