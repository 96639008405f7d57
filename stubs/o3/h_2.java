package o3;

import android.content.Context;
import android.view.View;

import app.ads.AdEventListener;
import app.ads.LoadRequest;

/**
 * Stand-in for the ad service's banner view: an empty view whose load answers as LoadRequest says.
 */
public class h_2 extends View
{
    public AdEventListener listener;
    public String adUnitId;
    public f_2 adSize;

    public h_2( Context context )
    {
        super( context );
    }

    public void setAdUnitId( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    public void setAdSize( f_2 adSize )
    {
        this.adSize = adSize;
    }

    public void setAdListener( AdEventListener listener )
    {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a( LoadRequest request )
    {
        LoadRequest.answer( () -> {
            if ( listener != null )
            {
                listener.onAdLoaded();
            }
        }, () -> listener );
    }
}
