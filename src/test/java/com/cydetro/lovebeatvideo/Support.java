/*
 * Shared helpers for the Robolectric tests. serve answers HTTP GETs from files under stubs/server,
 * waitFor drives the main looper while background threads finish, and clickRow forces a layout so
 * a RecyclerView row exists to click.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub server's files served on the base URL's port, and main looper waits. */
public final class Support
{
    public static final int PORT = 8089;

    public static HttpServer serve() throws IOException
    {
        HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", PORT ), 0 );
        server.createContext( "/", exchange -> {
            // The request path is resolved under stubs/server relative to the working directory,
            // so /sample.mp4 maps to stubs/server/sample.mp4.
            Path file = Paths.get( "stubs/server", exchange.getRequestURI().getPath() );
            if ( !Files.isRegularFile( file ) )
            {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders( 404, -1 );
                return;
            }
            exchange.sendResponseHeaders( 200, Files.size( file ) );
            try ( OutputStream out = exchange.getResponseBody() )
            {
                Files.copy( file, out );
            }
        } );
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, failing after 60 seconds. */
    public static void waitFor( BooleanSupplier condition ) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 60_000;
        while ( true )
        {
            // Callbacks posted to the main looper run only here, so each pass drains the queue
            // before checking. A condition that already holds returns after one pass.
            shadowOf( Looper.getMainLooper() ).idle();
            if ( condition.getAsBoolean() )
            {
                return;
            }
            if ( System.currentTimeMillis() > end )
            {
                fail( "timed out" );
            }
            Thread.sleep( 20 );
        }
    }

    /** Lays the list out and taps the row at the position. */
    public static void clickRow( RecyclerView list, int position )
    {
        // Without measure and layout the list creates no rows. At 480 by 800 pixels, a position
        // outside that area has no view holder, and the click then throws a NullPointerException.
        list.measure( View.MeasureSpec.makeMeasureSpec( 480, View.MeasureSpec.EXACTLY ), View.MeasureSpec.makeMeasureSpec( 800, View.MeasureSpec.EXACTLY ) );
        list.layout( 0, 0, 480, 800 );
        list.findViewHolderForAdapterPosition( position ).itemView.performClick();
    }
}
