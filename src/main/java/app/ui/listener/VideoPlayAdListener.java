/*
 * Handles ad events on the video play screen. A loaded ad hides the dTextAdvertisment placeholder,
 * while a failed load hides both the placeholder and the dBanner view, whatever the error code.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;

public class VideoPlayAdListener extends AdEventListener
{
    public final VideoPlayActivity activity;

    public VideoPlayAdListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad( int errorCode )
    {
        activity.findViewById( R.id.dTextAdvertisment )
                .setVisibility( View.GONE );
        activity.findViewById( R.id.dBanner )
                .setVisibility( View.GONE );
    }

    @Override
    public void onAdLoaded()
    {
        // The dBanner view stays visible here because only the placeholder text is removed.
        activity.findViewById( R.id.dTextAdvertisment )
                .setVisibility( View.GONE );
    }
}
