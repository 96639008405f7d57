/*
 * Checks that the video list screen loads its feed from the local server into the static
 * VideoListActivity.videoItems. It also checks that tapping a row opens the player screen with the
 * row index as the position1 extra.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.lovebeatvideo.activites.VideoListActivity;
import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class VideoListActivityTest
{
    @Test
    public void feedFillsListAndTapOpensPreview() throws Exception
    {
        HttpServer server = Support.serve();
        try
        {
            VideoListActivity activity = Robolectric.setupActivity( VideoListActivity.class );
            // This is checked before any wait, so the json file must be written during setup.
            assertTrue( new File( VideoListActivity.templatePath, "system_log.json" ).isFile() );
            Support.waitFor( () -> VideoListActivity.videoItems.size() == 2 );
            assertEquals( "Night Beat", VideoListActivity.videoItems.get( 1 ).name );
            // The feed points its videos at the same local server, so later tests can download
            // them.
            assertEquals( "http://127.0.0.1:8089/sample.mp4", VideoListActivity.videoItems.get( 1 ).videoUrl );

            Support.clickRow( (RecyclerView) activity.findViewById( R.id.dVideoList ), 1 );
            Intent opened = shadowOf( activity ).getNextStartedActivity();
            assertEquals( VideoPlayActivity.class.getName(), opened.getComponent().getClassName() );
            assertEquals( 1, opened.getIntExtra( "position1", -1 ) );
        } finally
        {
            // This runs even when an assertion fails, so the port is free for the next test.
            server.stop( 0 );
        }
    }
}
