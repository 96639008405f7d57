/*
 * Implements VideoCallback for the video list screen and keeps a reference to that activity; it
 * declares no methods of its own.
 */
package app.ui.listener;

import app.video.VideoCallback;

import com.cydetro.lovebeatvideo.activites.VideoListActivity;

public class VideoListCallback implements VideoCallback
{
    public final VideoListActivity activity;

    public VideoListCallback( VideoListActivity activity )
    {
        this.activity = activity;
    }
}
