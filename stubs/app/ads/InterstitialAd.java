package app.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial. It is loaded only when LoadRequest fills; showing a
 * loaded one opens and closes it at once.
 */
public class InterstitialAd
{
    public AdEventListener listener;
    public String adUnitId;
    public boolean loaded;

    public InterstitialAd( Context context )
    {
    }

    public void setAdUnitId( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener( AdEventListener listener )
    {
        this.listener = listener;
    }

    public void loadAd( LoadRequest request )
    {
        // Reloading clears loaded until the new answer fills, so a reload with no fill leaves it
        // false.
        loaded = false;
        LoadRequest.answer( () -> {
            loaded = true;
            if ( listener != null )
            {
                listener.onAdLoaded();
            }
        }, () -> listener );
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if ( loaded )
        {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
