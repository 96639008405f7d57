package app.download;

/**
 * Stand-in for the download library (not served): the byte counts of the running download.
 */
public class DownloadProgress
{
    /**
     * These fields are static, so every instance reads the latest posted counts.
     */
    public static long currentBytes;
    public static long totalBytes;
}
