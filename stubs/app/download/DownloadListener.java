/*
 * DownloadTask posts both calls to the main looper.
 */
package app.download;

/**
 * Stand-in for the download library (not served): called when a download ends.
 */
public interface DownloadListener
{
    void onDownloadComplete();

    void onError( Error error );
}
