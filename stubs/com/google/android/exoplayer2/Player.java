package com.google.android.exoplayer2;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public interface Player
{
    int STATE_IDLE = 1;
    int STATE_READY = 3;
}
