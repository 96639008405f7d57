package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class SimpleExoPlayerView extends FrameLayout
{
    public SimpleExoPlayer player;

    public SimpleExoPlayerView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * Only stores it; ExoPlayer attaches video output and controls.
     */
    public void setPlayer( SimpleExoPlayer player )
    {
        this.player = player;
    }
}
