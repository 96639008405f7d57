/*
 * Handles ad events on the video list screen. A loaded ad hides the dTextAdvertisment placeholder,
 * and a failed load hides it together with the dBanner view.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.VideoListActivity;

public class VideoListAdListener extends AdEventListener
{
    public final VideoListActivity activity;

    public VideoListAdListener( VideoListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad( int errorCode )
    {
        // errorCode is ignored, so every failure is handled alike.
        activity.findViewById( R.id.dTextAdvertisment ).setVisibility( View.GONE );
        activity.findViewById( R.id.dBanner ).setVisibility( View.GONE );
    }

    @Override
    public void onAdLoaded()
    {
        activity.findViewById( R.id.dTextAdvertisment ).setVisibility( View.GONE );

    }
}
