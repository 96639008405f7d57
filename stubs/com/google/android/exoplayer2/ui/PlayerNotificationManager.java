package com.google.android.exoplayer2.ui;

/**
 * Stand-in for the media player library (not served): plain types that decode nothing.
 */
public class PlayerNotificationManager
{
    /**
     * Callbacks omitted, unlike ExoPlayer.
     */
    public interface MediaDescriptionAdapter
    {
    }

    public interface NotificationListener
    {
    }
}
