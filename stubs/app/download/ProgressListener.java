package app.download;

/**
 * Stand-in for the download library (not served): called as bytes arrive; the counts are in DownloadProgress.
 */
public interface ProgressListener
{
    /**
     * Called on the main looper once per buffer read.
     */
    void onProgress( DownloadProgress progress );
}
