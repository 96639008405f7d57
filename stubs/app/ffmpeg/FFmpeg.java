package app.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ffmpeg runner library (not served): runs <filesDir>/ffmpeg with the given arguments as
 * a process on a background thread, and posts each output line, then the result, to the main
 * looper.
 */
public class FFmpeg
{
    public static FFmpeg instance;

    public final ContextProvider contextProvider;

    public FFmpeg( ContextProvider contextProvider )
    {
        this.contextProvider = contextProvider;
    }

    /** Runs ffmpeg with the command's arguments. */
    public void execute( String[] command, ExecuteResponseHandler handler )
    {
        Handler main = new Handler( Looper.getMainLooper() );
        List<String> args = new ArrayList<>();
        args.add( new File( contextProvider.context.getFilesDir(), "ffmpeg" ).getAbsolutePath() );
        args.addAll( Arrays.asList( command ) );
        main.post( handler::onStart );
        new Thread( () -> {
            StringBuilder output = new StringBuilder();
            int exitCode;
            try
            {
                Process process = new ProcessBuilder( args ).redirectErrorStream( true )
                        .redirectInput( new File( "/dev/null" ) ).start();
                try ( BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) ) )
                {
                    for ( String line; ( line = reader.readLine() ) != null; )
                    {
                        output.append( line ).append( '\n' );
                        String progress = line;
                        main.post( () -> handler.onProgress( progress ) );
                    }
                }
                exitCode = process.waitFor();
            } catch ( Exception e )
            {
                output.append( e );
                exitCode = -1;
            }
            String result = output.toString();
            boolean success = exitCode == 0;
            main.post( () -> {
                if ( success )
                {
                    handler.onSuccess( result );
                } else
                {
                    handler.onFailure( result );
                }
                handler.onFinish();
            } );
        } ).start();
    }
}
