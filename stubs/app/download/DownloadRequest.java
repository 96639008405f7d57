package app.download;

/**
 * Stand-in for the download library (not served): a download request, the URL and where its file goes.
 */
public class DownloadRequest
{
    public final String url;
    /**
     * DownloadTask creates this folder before writing.
     */
    public final String dirPath;
    public final String fileName;

    public DownloadRequest( String url, String dirPath, String fileName )
    {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
