package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class SimpleExoPlayer implements Player
{
    public MediaSource source;
    public boolean playWhenReady;

    public void prepare( MediaSource source )
    {
        this.source = source;
    }

    public void setPlayWhenReady( boolean playWhenReady )
    {
        this.playWhenReady = playWhenReady;
    }

    public void release()
    {
        playWhenReady = false;
        source = null;
    }

    /**
     * Ready once prepared, unlike ExoPlayer, which buffers asynchronously first.
     */
    public int getPlaybackState()
    {
        return source == null ? STATE_IDLE : STATE_READY;
    }
}
