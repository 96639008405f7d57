package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class ExtractorMediaSource implements MediaSource
{
    public final Uri uri;

    public ExtractorMediaSource( Uri uri )
    {
        this.uri = uri;
    }

    public static final class Factory
    {
        /**
         * Ignores the data source factory, which ExoPlayer loads media through.
         */
        public Factory( DataSource.Factory dataSourceFactory )
        {
        }

        public ExtractorMediaSource createMediaSource( Uri uri )
        {
            return new ExtractorMediaSource( uri );
        }
    }
}
