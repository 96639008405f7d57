package o3;

import android.content.Context;

import app.ads.AdEventListener;
import app.ads.LoadRequest;

/**
 * Stand-in for the ad service's interstitial. It is loaded only when LoadRequest fills; showing a
 * loaded one opens and closes it at once.
 */
public class k_2
{
    public AdEventListener listener;
    public String adUnitId;
    public boolean loaded;

    public k_2( Context context )
    {
    }

    /** Sets the ad unit id. */
    public void d( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void c( AdEventListener listener )
    {
        this.listener = listener;
    }

    public void loadAd( LoadRequest request )
    {
        loaded = false;
        LoadRequest.answer( () -> {
            loaded = true;
            if ( listener != null )
            {
                listener.onAdLoaded();
            }
        }, () -> listener );
    }

    /** Whether an ad is loaded. */
    public boolean a()
    {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f()
    {
        if ( loaded )
        {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
