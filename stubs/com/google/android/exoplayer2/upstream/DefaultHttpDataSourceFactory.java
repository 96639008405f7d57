package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class DefaultHttpDataSourceFactory implements DataSource.Factory
{
    /**
     * Ignores userAgent, unlike ExoPlayer.
     */
    public DefaultHttpDataSourceFactory( String userAgent )
    {
    }
}
