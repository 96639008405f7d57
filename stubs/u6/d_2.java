package u6;

/**
 * Stand-in for the download library (not served): a download request, the URL and where its file goes.
 */
public class d_2
{
    public final String url;
    public final String dirPath;
    public final String fileName;

    public d_2( String url, String dirPath, String fileName )
    {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
