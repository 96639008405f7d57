/*
 * Robolectric tests for the share screen and the creations list. The share screen shows the path
 * given in EXTRA_VIDEO_PATH, and its button starts a chooser around an ACTION_SEND of that file as
 * video/mp4. The creations list reads the output folder under external storage, puts the newest
 * modification time first, and opens the share screen with the tapped file's absolute path.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.lovebeatvideo.activites.MyCreationActivity;
import com.cydetro.lovebeatvideo.activites.ShareVideoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ShareAndCreationsTest
{
    @Test
    public void shareButtonSendsVideo()
    {
        // No file is written at this path, because the test checks only the shown text and the
        // intents.
        Intent intent = new Intent().putExtra( ShareVideoActivity.EXTRA_VIDEO_PATH, "/videos/Video_1.mp4" );
        ShareVideoActivity activity = Robolectric.buildActivity( ShareVideoActivity.class, intent ).setup().get();
        assertEquals( "/videos/Video_1.mp4", ( (TextView) activity.findViewById( R.id.dVideoPath ) ).getText().toString() );
        activity.findViewById( R.id.dShare ).performClick();
        Intent chooser = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
        // The chooser carries the real send intent in EXTRA_INTENT, so the send checks run on that
        // inner intent.
        Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
        assertEquals( Intent.ACTION_SEND, send.getAction() );
        assertEquals( "video/mp4", send.getType() );
        assertEquals( Uri.fromFile( new File( "/videos/Video_1.mp4" ) ), send.getParcelableExtra( Intent.EXTRA_STREAM ) );
    }

    @Test
    public void myCreationsListNewestFirstAndOpenShare() throws Exception
    {
        // This must be the folder the creations screen scans. The files are made before the
        // activity starts because the list is already checked right after setup.
        File output = new File( Environment.getExternalStorageDirectory(), "Photo Beat Video Maker/Output" );
        output.mkdirs();
        File older = new File( output, "Video_1.mp4" );
        File newer = new File( output, "Video_2.mp4" );
        older.createNewFile();
        newer.createNewFile();
        // Times of 1,000,000 and 2,000,000 ms put Video_2 first, while sorting by name would put
        // Video_1 first. That shows the order comes from lastModified.
        older.setLastModified( 1_000_000L );
        newer.setLastModified( 2_000_000L );

        MyCreationActivity activity = Robolectric.setupActivity( MyCreationActivity.class );
        assertEquals( View.GONE, activity.findViewById( R.id.dEmpty ).getVisibility() );
        assertEquals( newer, activity.videos.get( 0 ) );
        assertEquals( older, activity.videos.get( 1 ) );
        // Row 1 is the older file once the list is newest first.
        Support.clickRow( (RecyclerView) activity.findViewById( R.id.dCreationList ), 1 );
        Intent share = shadowOf( activity ).getNextStartedActivity();
        assertEquals( ShareVideoActivity.class.getName(), share.getComponent().getClassName() );
        assertEquals( older.getAbsolutePath(), share.getStringExtra( ShareVideoActivity.EXTRA_VIDEO_PATH ) );
    }

    @Test
    public void emptyCreationsShowText()
    {
        MyCreationActivity activity = Robolectric.setupActivity( MyCreationActivity.class );
        // This passes only if the output folder holds no files when this test starts.
        assertEquals( View.VISIBLE, activity.findViewById( R.id.dEmpty ).getVisibility() );
    }
}
