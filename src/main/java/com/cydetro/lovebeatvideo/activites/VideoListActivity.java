/*
 * Sets up the app's storage paths, makes sure the template file exists and shows the server's
 * video feed. onCreate fills the static rootPath, videoRootPath and templatePath, which other
 * screens read, so it must run before them in the same process. It then requests videos.json, and
 * showVideos parses the reply into the shared videoItems list that the RowAdapter displays. A tap
 * opens VideoPlayActivity with the row index as "position1".
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydetro.lovebeatvideo.R;

import adapters.RowAdapter;

import app.model.VideoItem;
import app.ui.listener.VideoListAdListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AdUtils;

/**
 * The video templates of the server's feed; a tap opens one in the preview screen.
 */
public class VideoListActivity extends AppCompatActivity
{
    /**
     * Asset name, also used as the file name under templatePath.
     */
    public static final String TEMPLATE = "system_log.json";

    public static ArrayList<VideoItem> videoItems = new ArrayList<>();
    /** <external storage>/<app_name>/, the folder the app writes under. */
    public static String rootPath;
    /** Holds video_<n>/background_video.mp4 for each downloaded template n. */
    public static String videoRootPath;
    /** Holds the template's system_log file. */
    public static String templatePath;

    public RowAdapter<VideoItem> videoAdapter;
    public FrameLayout adContainer;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_video_list );
        // The path ends with a separator, so callers append names directly, as PhotoCropActivity
        // does for its temp folder.
        rootPath = new File( Environment.getExternalStorageDirectory(), getString( R.string.app_name ) ) + File.separator;
        videoRootPath = rootPath + "videos" + File.separator;
        templatePath = rootPath + "template" + File.separator;

        File template = new File( templatePath, TEMPLATE );
        // The copy happens only once; an existing file is kept even if it has changed. Without a
        // copy option, Files.copy would refuse to overwrite anyway.
        if ( !template.exists() )
        {
            template.getParentFile().mkdirs();
            try ( InputStream in = getAssets().open( TEMPLATE ) )
            {
                Files.copy( in, template.toPath() );
            } catch ( IOException e )
            {
                // A failed copy is only logged, and the screen carries on without the template.
                Log.e( "VideoListActivity", "template copy failed", e );
            }
        }

        // The list is static and outlives the activity, so without clearing it, reopening the
        // screen would add the feed a second time.
        videoItems.clear();
        videoAdapter = new RowAdapter<>( videoItems, item -> item.name, position -> {
            Intent intent = new Intent( this, VideoPlayActivity.class );
            intent.putExtra( "position1", position );
            startActivity( intent );
        } );
        RecyclerView list = findViewById( R.id.dVideoList );
        list.setLayoutManager( new LinearLayoutManager( this ) );
        list.setAdapter( videoAdapter );
        // Volley delivers the reply on the main thread, so showVideos can touch the adapter
        // directly; a failed request only logs and leaves the list empty.
        Volley.newRequestQueue( this ).add( new StringRequest( getString( R.string.base_url ) + "videos.json",
                this::showVideos, error -> Log.e( "VideoListActivity", "feed request failed", error ) ) );

        adContainer = findViewById( R.id.ad_view_container );
        adContainer.post( () -> AdUtils.setupBanner( this, adContainer, new VideoListAdListener( this ) ) );
    }

    /**
     * Fills the list from the feed: {"videos": [{"name", "preview", "video"}]}.
     */
    public void showVideos( String json )
    {
        try
        {
            JSONArray videos = new JSONObject( json ).getJSONArray( "videos" );
            for ( int i = 0; i < videos.length(); i++ )
            {
                JSONObject video = videos.getJSONObject( i );
                VideoItem item = new VideoItem();
                item.name = video.getString( "name" );
                item.previewUrl = video.getString( "preview" );
                item.videoUrl = video.getString( "video" );
                videoItems.add( item );
            }
        } catch ( JSONException e )
        {
            // Parsing stops at the first bad entry but keeps the entries already added: with three
            // entries where the third lacks "video", two rows appear.
            Log.e( "VideoListActivity", "malformed feed", e );
        }
        // Runs even after a parse error, so rows added before the error still appear.
        videoAdapter.notifyDataSetChanged();
    }
}
