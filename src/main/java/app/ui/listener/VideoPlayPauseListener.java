/*
 * Pause listener for downloads on the video play screen. onPause is empty, so pausing causes no
 * change here.
 */
package app.ui.listener;

import app.download.PauseListener;

import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;

public class VideoPlayPauseListener implements PauseListener
{
    public final VideoPlayActivity activity;

    public VideoPlayPauseListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPause()
    {
    }
}
