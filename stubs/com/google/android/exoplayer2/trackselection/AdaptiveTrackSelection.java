package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class AdaptiveTrackSelection implements TrackSelection
{
    public static final class Factory implements TrackSelection.Factory
    {
        /**
         * Ignores the meter, unlike ExoPlayer.
         */
        public Factory( BandwidthMeter bandwidthMeter )
        {
        }
    }
}
