package app.download;

/**
 * Stand-in for the download library (not served): called when a download starts.
 */
public interface StartListener
{
    void onStart();
}
