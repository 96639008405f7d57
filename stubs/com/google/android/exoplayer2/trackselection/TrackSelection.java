package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public interface TrackSelection
{
    /**
     * Empty, unlike ExoPlayer's.
     */
    interface Factory
    {
    }
}
