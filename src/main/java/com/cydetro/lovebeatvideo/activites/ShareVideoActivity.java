/*
 * Receives a video file path in EXTRA_VIDEO_PATH and shows it. The share button sends the file
 * through the system chooser as video/mp4. A native ad load starts when the screen is created.
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydetro.lovebeatvideo.R;

import app.ui.listener.ShareVideoAdListener;
import app.ui.listener.ShareVideoNativeAdListener;

import java.io.File;

import utils.AdUtils;

/**
 * Shows a saved video's path and shares the video.
 */
public class ShareVideoActivity extends AppCompatActivity
{
    /**
     * The key under which callers such as MyCreationActivity pass the video's absolute path.
     */
    public static final String EXTRA_VIDEO_PATH = "video_path";

    public ColorDrawable backgroundColor;
    public String videoPath;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_share_video );
        backgroundColor = new ColorDrawable( getColor( R.color.screen_background ) );
        videoPath = getIntent().getStringExtra( EXTRA_VIDEO_PATH );
        ( (TextView) findViewById( R.id.dVideoPath ) ).setText( videoPath );
        findViewById( R.id.dShare ).setOnClickListener( view -> {
            Intent share = new Intent( Intent.ACTION_SEND );
            share.setType( "video/mp4" );
            // The stream is a file Uri built from the path exactly as it was received.
            share.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( new File( videoPath ) ) );
            startActivity( Intent.createChooser( share, getString( R.string.share ) ) );
        } );
        AdUtils.loadNativeAd( this, new ShareVideoNativeAdListener( this ), new ShareVideoAdListener( this ) );
    }
}
