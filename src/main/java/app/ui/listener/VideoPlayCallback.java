/*
 * Download start listener for the video play screen. Its onStart does nothing, so a download
 * starting causes no change here.
 */
package app.ui.listener;

import app.download.StartListener;

import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;

public class VideoPlayCallback implements StartListener
{
    public final VideoPlayActivity activity;

    public VideoPlayCallback( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    }
}
