/*
 * Reacts to ad events on the creations screen. A loaded ad hides the dTextAdvertisment
 * placeholder, and a failed load hides both it and the dBanner view.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.MyCreationActivity;

public class MyCreationAdListener extends AdEventListener
{
    public final MyCreationActivity activity;

    public MyCreationAdListener( MyCreationActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        activity.findViewById( R.id.dTextAdvertisment ).setVisibility( View.GONE );
    }

    @Override
    public void onAdFailedToLoad( int errorCode )
    {
        // GONE, unlike INVISIBLE, frees the views' layout space, so the ad area takes no room. The
        // error code is not used.
        activity.findViewById( R.id.dTextAdvertisment ).setVisibility( View.GONE );
        activity.findViewById( R.id.dBanner ).setVisibility( View.GONE );
    }
}
