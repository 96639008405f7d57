/*
 * Robolectric tests for the player screen of one feed video: its download with a progress dialog,
 * a failing download and its cancel, a gallery photo turned by its EXIF tag and then cropped, the
 * checks before saving, and releasing the player. setUp resets the static rotatedBitmap and starts
 * the file server. It then runs the list screen until videoItems holds both items, and only after
 * that opens the player at position 0, since the player takes its video URL from that list.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cydetro.lovebeatvideo.activites.PhotoCropActivity;
import com.cydetro.lovebeatvideo.activites.VideoListActivity;
import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;
import com.cydetro.lovebeatvideo.activites.VideoSaveActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class VideoPlayActivityTest
{
    private HttpServer server;
    private VideoPlayActivity activity;

    @Before
    public void setUp() throws Exception
    {
        VideoPlayActivity.rotatedBitmap = null;
        server = Support.serve();
        Robolectric.setupActivity( VideoListActivity.class );
        Support.waitFor( () -> VideoListActivity.videoItems.size() == 2 );
        activity = open();
    }

    @After
    public void tearDown()
    {
        server.stop( 0 );
    }

    private static VideoPlayActivity open()
    {
        // position1 is the extra key the list screen uses for the tapped row.
        return Robolectric.buildActivity( VideoPlayActivity.class, new Intent().putExtra( "position1", 0 ) ).setup().get();
    }

    @Test
    public void downloadLandsInVideoFolderWithProgress() throws Exception
    {
        assertEquals( "http://127.0.0.1:8089/sample.mp4", ( (ExtractorMediaSource) activity.player.source ).uri.toString() );
        assertEquals( View.VISIBLE, activity.downloadLayout.getVisibility() );
        assertEquals( View.GONE, activity.saveButton.getVisibility() );

        activity.downloadButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog closes when the background download completes, so its dismissal is what the
        // test waits for.
        Support.waitFor( () -> !dialog.isShowing() );
        File video = new File( VideoListActivity.videoRootPath + "video_0/background_video.mp4" );
        // An equal byte count means the whole served body was written, into a folder named after
        // position 0.
        assertEquals( Files.size( Paths.get( "stubs/server/sample.mp4" ) ), video.length() );
        // In the last progress text the current size equals the total.
        assertEquals( "0.02Mb/0.02Mb", ( (TextView) dialog.findViewById( R.id.txt_pro ) ).getText().toString() );
        assertEquals( View.VISIBLE, activity.saveButton.getVisibility() );
        assertEquals( View.VISIBLE, activity.selectImageLayout.getVisibility() );
        assertEquals( View.GONE, activity.downloadLayout.getVisibility() );

        // A fresh screen finds the file on disk and starts in the downloaded state.
        VideoPlayActivity again = open();
        assertEquals( View.VISIBLE, again.saveButton.getVisibility() );
        assertEquals( View.GONE, again.downloadLayout.getVisibility() );
    }

    @Test
    public void downloadErrorKeepsDialogAndCancelDeletesFolder() throws Exception
    {
        // The local server answers 404 for a missing file, so this download ends in an error.
        VideoListActivity.videoItems.get( 0 ).videoUrl = "http://127.0.0.1:8089/missing.mp4";
        activity.downloadButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sleep lets the download thread get its 404 and post the error, and one idle pass
        // then delivers it.
        Thread.sleep( 1000 );
        Support.waitFor( () -> true );
        assertTrue( dialog.isShowing() );
        assertEquals( View.GONE, activity.saveButton.getVisibility() );

        dialog.findViewById( R.id.dCancel ).performClick();
        assertFalse( dialog.isShowing() );
        // Cancel must leave no video_0 folder behind.
        assertFalse( new File( VideoListActivity.videoRootPath + "video_0" ).exists() );
    }

    @Test
    public void galleryPhotoIsTurnedCroppedAndFillsSlot() throws Exception
    {
        File photo = new File( activity.getCacheDir(), "photo.jpg" );
        try ( FileOutputStream out = new FileOutputStream( photo ) )
        {
            Bitmap.createBitmap( 40, 20, Bitmap.Config.ARGB_8888 ).compress( Bitmap.CompressFormat.JPEG, 90, out );
        }
        ExifInterface exif = new ExifInterface( photo.getAbsolutePath() );
        // EXIF orientation 6 means the picture must be turned 90 degrees to stand upright, so the
        // 40 by 20 JPEG becomes 20 wide and 40 tall.
        exif.setAttribute( ExifInterface.TAG_ORIENTATION, "6" );
        exif.saveAttributes();

        Support.clickRow( activity.imageRecycler, 0 );
        Intent pick = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_GET_CONTENT, pick.getAction() );
        // receiveResult hands the picked file's URI to the screen's result handler at once. By the
        // time it returns, the turned bitmap is stored and the crop screen has been started.
        shadowOf( activity ).receiveResult( pick, Activity.RESULT_OK, new Intent().setData( Uri.fromFile( photo ) ) );
        assertEquals( 20, VideoPlayActivity.rotatedBitmap.getWidth() );
        assertEquals( 40, VideoPlayActivity.rotatedBitmap.getHeight() );
        Intent crop = shadowOf( activity ).getNextStartedActivity();
        assertEquals( PhotoCropActivity.class.getName(), crop.getComponent().getClassName() );

        // The crop screen is built from the intent the player started, and its result goes back to
        // the player through the same intent.
        PhotoCropActivity cropActivity = Robolectric.buildActivity( PhotoCropActivity.class, crop ).setup().get();
        cropActivity.findViewById( R.id.dCrop ).performClick();
        shadowOf( activity ).receiveResult( crop, Activity.RESULT_OK, shadowOf( cropActivity ).getResultIntent() );
        String slot = VideoPlayActivity.imagePaths.get( 0 );
        assertEquals( VideoListActivity.rootPath + "TempImages/IMG_0.png", slot );
        // ISO-8859-1 maps each byte to one char, so these are the PNG signature bytes 0x89 'P' 'N'
        // 'G'.
        assertEquals( "\u0089PNG", new String( Files.readAllBytes( Paths.get( slot ) ), 0, 4, "ISO-8859-1" ) );
        Bitmap cropped = BitmapFactory.decodeFile( slot );
        // Cropping the 20 by 40 turned image gives a 20 by 20 square.
        assertEquals( 20, cropped.getWidth() );
        assertEquals( 20, cropped.getHeight() );
    }

    @Test
    public void saveNeedsPhotoAndVideoThenOpensSaveScreen() throws Exception
    {
        activity.saveButton.performClick();
        assertEquals( "Please Select Image..", ShadowToast.getTextOfLatestToast() );

        // Setting the static bitmap and croppedImagePath passes the image check, so the next thing
        // save stops at is the missing video.
        VideoPlayActivity.rotatedBitmap = Bitmap.createBitmap( 4, 4, Bitmap.Config.ARGB_8888 );
        activity.croppedImagePath = "IMG_0.png";
        activity.saveButton.performClick();
        assertEquals( "Download First", ShadowToast.getTextOfLatestToast() );

        activity.videoFile.getParentFile().mkdirs();
        // Putting the served file where the screen looks for its video passes the last check.
        Files.copy( Paths.get( "stubs/server/sample.mp4" ), activity.videoFile.toPath() );
        activity.saveButton.performClick();
        // peek leaves the intent in place for the get that follows.
        Support.waitFor( () -> shadowOf( activity ).peekNextStartedActivity() != null );
        Intent save = shadowOf( activity ).getNextStartedActivity();
        assertEquals( VideoSaveActivity.class.getName(), save.getComponent().getClassName() );
        assertEquals( 0, save.getIntExtra( "pos", -1 ) );
        assertEquals( View.VISIBLE, activity.saveButton.getVisibility() );
    }

    @Test
    public void leavingReleasesPlayer()
    {
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity( VideoPlayActivity.class, new Intent().putExtra( "position1", 0 ) ).setup();
        // setup resumes the screen with the player set to play, and destroy must stop it and
        // return it to idle.
        assertTrue( controller.get().player.playWhenReady );
        controller.destroy();
        assertFalse( controller.get().player.playWhenReady );
        assertEquals( Player.STATE_IDLE, controller.get().player.getPlaybackState() );
    }
}
