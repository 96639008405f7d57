/*
 * Robolectric tests for the save screen. It renders the chosen photo over the downloaded video
 * with FFmpeg and then opens the share screen, or shows a toast and finishes if rendering fails.
 * setUp clears the static FFmpeg.instance so each test installs the binary again. It also runs the
 * list screen before reading that screen's static paths, puts the sample video and the watermark
 * where the save screen reads them, and sets the static FileUtils.videoDuration to 3.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ffmpeg.FFmpeg;

import com.cydetro.lovebeatvideo.activites.ShareVideoActivity;
import com.cydetro.lovebeatvideo.activites.VideoListActivity;
import com.cydetro.lovebeatvideo.activites.VideoSaveActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.FileUtils;

@RunWith( RobolectricTestRunner.class )
public class VideoSaveActivityTest
{
    @Before
    public void setUp() throws Exception
    {
        FFmpeg.instance = null;
        Robolectric.setupActivity( VideoListActivity.class );
        File video = new File( VideoListActivity.videoRootPath + "video_0/background_video.mp4" );
        video.getParentFile().mkdirs();
        Files.copy( Paths.get( "stubs/server/sample.mp4" ), video.toPath() );
        Files.copy( Paths.get( "src/main/assets/watermark.png" ), new File( RuntimeEnvironment.getApplication().getFilesDir(), "watermark.png" ).toPath() );
        FileUtils.videoDuration = 3;
    }

    private static VideoSaveActivity save()
    {
        // pos is the feed position whose folder, video_0, was filled in setUp.
        return Robolectric.buildActivity( VideoSaveActivity.class, new Intent().putExtra( "pos", 0 ) ).setup().get();
    }

    @Test
    public void rendersPhotoOverVideoAndOpensShare() throws Exception
    {
        File photo = new File( VideoListActivity.rootPath + "TempImages/IMG_0.png" );
        photo.getParentFile().mkdirs();
        Files.copy( Paths.get( "stubs/server/app_one.png" ), photo.toPath() );

        VideoSaveActivity activity = save();
        File ffmpeg = new File( activity.getFilesDir(), "ffmpeg" );
        assertTrue( ffmpeg.canExecute() );
        // The binary is copied out as executable, and the version value 17 is kept in the
        // ffmpeg_prefs preferences.
        assertEquals( 17, activity.getSharedPreferences( "ffmpeg_prefs", 0 ).getInt( "ffmpeg_version", 0 ) );
        // The share screen starts only after rendering ends, so the test waits until its intent is
        // queued.
        Support.waitFor( () -> shadowOf( activity ).peekNextStartedActivity() != null );

        Intent share = shadowOf( activity ).getNextStartedActivity();
        assertEquals( ShareVideoActivity.class.getName(), share.getComponent().getClassName() );
        File output = new File( share.getStringExtra( ShareVideoActivity.EXTRA_VIDEO_PATH ) );
        // The output must sit in the screen's own outputDir and be named Video_ followed by
        // digits.
        assertTrue( output.getName().matches( "Video_\\d+\\.mp4" ) );
        assertEquals( activity.outputDir, output.getParentFile() );
        assertTrue( output.length() > 0 );
        assertTrue( activity.progressText.getText().toString().endsWith( "%" ) );
        // After a good render the save screen also finishes itself.
        assertTrue( activity.isFinishing() );
    }

    @Test
    public void rendersWithoutWatermarkFile() throws Exception
    {
        File photo = new File( VideoListActivity.rootPath + "TempImages/IMG_0.png" );
        photo.getParentFile().mkdirs();
        Files.copy( Paths.get( "stubs/server/app_one.png" ), photo.toPath() );
        // Deleting the copied watermark checks that rendering still succeeds without it.
        new File( RuntimeEnvironment.getApplication().getFilesDir(), "watermark.png" ).delete();

        VideoSaveActivity activity = save();
        Support.waitFor( () -> shadowOf( activity ).peekNextStartedActivity() != null );
        Intent share = shadowOf( activity ).getNextStartedActivity();
        assertTrue( new File( share.getStringExtra( ShareVideoActivity.EXTRA_VIDEO_PATH ) ).length() > 0 );
    }

    @Test
    public void failingRenderEndsWithToast() throws Exception
    {
        // Unlike the other tests, no photo is copied into TempImages before the screen starts.
        VideoSaveActivity activity = save();
        Support.waitFor( activity::isFinishing );
        assertEquals( "Saving the video failed", ShadowToast.getTextOfLatestToast() );
        assertEquals( null, shadowOf( activity ).getNextStartedActivity() );
    }
}
