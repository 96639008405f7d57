package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public final class ExoPlayerFactory
{
    /**
     * Ignores both arguments, unlike ExoPlayer.
     */
    public static SimpleExoPlayer newSimpleInstance( Context context, TrackSelector trackSelector )
    {
        return new SimpleExoPlayer();
    }
}
