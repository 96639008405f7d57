/*
 * Lists the .mp4 files found in <external storage>/<app_name>/<output> once, when the screen is
 * created, ordered by last-modified time with the newest first. When there are none, an
 * empty-state view is shown. Rows show file names through RowAdapter, and a tap passes the file's
 * absolute path to ShareVideoActivity. A banner ad is added after layout.
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.lovebeatvideo.R;

import adapters.RowAdapter;

import app.ui.listener.MyCreationAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import utils.AdUtils;

/**
 * The saved videos, newest first; a tap opens one in the share screen.
 */
public class MyCreationActivity extends AppCompatActivity
{
    public List<File> videos = new ArrayList<>();
    public FrameLayout adContainer;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_my_creation );
        File outputDir = new File( new File( Environment.getExternalStorageDirectory(), getString( R.string.app_name ) ), getString( R.string.output ) );
        // listFiles returns null when the folder is missing or cannot be read; the check below
        // then leaves the list empty, so the empty view shows.
        File[] files = outputDir.listFiles( ( dir, name ) -> name.endsWith( ".mp4" ) );
        if ( files != null )
        {
            videos.addAll( Arrays.asList( files ) );
            // Because the comparator is reversed, a file modified at time 2000 sorts before one
            // modified at 1000.
            videos.sort( Comparator.comparingLong( File::lastModified ).reversed() );
        }
        findViewById( R.id.dEmpty ).setVisibility( videos.isEmpty() ? View.VISIBLE : View.GONE );
        RecyclerView list = findViewById( R.id.dCreationList );
        list.setLayoutManager( new LinearLayoutManager( this ) );
        list.setAdapter( new RowAdapter<>( videos, File::getName, position -> {
            Intent intent = new Intent( this, ShareVideoActivity.class );
            intent.putExtra( ShareVideoActivity.EXTRA_VIDEO_PATH, videos.get( position ).getAbsolutePath() );
            startActivity( intent );
        } ) );

        adContainer = findViewById( R.id.ad_view_container );
        // Posting waits until the container has been laid out, so AdUtils can size the banner from
        // the container's real width rather than the screen width.
        adContainer.post( () -> AdUtils.setupBanner( this, adContainer, new MyCreationAdListener( this ) ) );
    }
}
