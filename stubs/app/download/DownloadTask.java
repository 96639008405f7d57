package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the download library (not served): a download task. It fetches the request's URL with
 * an HTTP GET on a background thread into dirPath/fileName and reports on the main looper.
 */
public class DownloadTask
{
    public final DownloadRequest request;
    public ProgressListener progressListener;
    public StartListener startListener;
    public PauseListener pauseListener;

    private final Handler main = new Handler( Looper.getMainLooper() );

    public DownloadTask( DownloadRequest request )
    {
        this.request = request;
    }

    /** Starts the download. */
    public void start( DownloadListener listener )
    {
        new Thread( () -> {
            main.post( () -> { if ( startListener != null ) startListener.onStart(); } );
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL( request.url ).openConnection();
                // Any non-200 status, such as the local server's 404 for a missing file, is thrown
                // to onError before any folder or file is made.
                if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
                {
                    throw new Exception( "HTTP " + connection.getResponseCode() + " for " + request.url );
                }
                long total = connection.getContentLengthLong();
                new File( request.dirPath ).mkdirs();
                long current = 0;
                try ( InputStream in = connection.getInputStream();
                      OutputStream out = new FileOutputStream( new File( request.dirPath, request.fileName ) ) )
                {
                    byte[] buffer = new byte[8192];
                    for ( int read; ( read = in.read( buffer ) ) != -1; )
                    {
                        out.write( buffer, 0, read );
                        current += read;
                        // done copies the running count for the lambda, and one progress post goes
                        // out per read of up to 8192 bytes.
                        long done = current;
                        main.post( () -> {
                            DownloadProgress.currentBytes = done;
                            DownloadProgress.totalBytes = total;
                            if ( progressListener != null ) progressListener.onProgress( new DownloadProgress() );
                        } );
                    }
                }
                main.post( listener::onDownloadComplete );
            } catch ( Exception e )
            {
                main.post( () -> listener.onError( new Error( "Download failed: " + e.getMessage(), e ) ) );
            }
        } ).start();
    }
}
