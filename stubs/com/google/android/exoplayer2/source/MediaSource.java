package com.google.android.exoplayer2.source;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public interface MediaSource
{
}
