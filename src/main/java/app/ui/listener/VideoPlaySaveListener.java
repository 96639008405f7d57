/*
 * Opens the video save screen once an ad on the video play screen is closed. The activity's
 * videoPosition is passed as the "pos" extra.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;
import com.cydetro.lovebeatvideo.activites.VideoSaveActivity;

public class VideoPlaySaveListener extends AdEventListener
{
    public final VideoPlayActivity activity;

    public VideoPlaySaveListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdOpened()
    {
    }

    @Override
    public void onAdClosed()
    {
        // videoPosition is read when the ad closes, so the extra holds the activity's value at
        // that moment, not when the ad was shown.
        Intent intent = new Intent( activity, VideoSaveActivity.class );
        intent.putExtra( "pos", activity.videoPosition );
        activity.startActivity( intent );
    }

    @Override
    public void onAdLoaded()
    {
    }
}
