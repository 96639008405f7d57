package app.download;

/**
 * Stand-in for the download library (not served): called when a download pauses.
 */
public interface PauseListener
{
    void onPause();
}
