/*
 * Launcher screen that starts three things on creation: a request for api.json from the base URL,
 * a native ad load and an interstitial preload. Both navigation buttons go through openNextScreen,
 * which records the target screen and then either shows the interstitial or calls the close
 * listener directly. This way navigation goes through one path whether or not an ad was ready.
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydetro.lovebeatvideo.R;

import adapters.RowAdapter;

import app.ads.InterstitialAd;
import app.ads.LoadRequest;
import app.model.ApiItem;
import app.ui.listener.StartActivityErrorListener;
import app.ui.listener.StartAdCloseListener;
import app.ui.listener.StartAdListener;
import app.ui.listener.StartApiResponseListener;
import app.ui.listener.StartNativeAdListener;

import java.util.ArrayList;

import utils.AdUtils;

/**
 * The launcher: a "more apps" list from the server, a native ad, and the ways to the video list and
 * to my creations.
 */
public class StartActivity extends AppCompatActivity
{
    /**
     * Static and shared with the row clicks; RowAdapter holds the same reference, so it sees items
     * that are added later.
     */
    public static ArrayList<ApiItem> apiItems = new ArrayList<>();
    public RowAdapter<ApiItem> apiAdapter;
    public RecyclerView apiRecyclerView;
    public InterstitialAd interstitialAd;
    public StartAdCloseListener adCloseListener;
    public int nextScreen;
    public ColorDrawable backgroundColor;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_start );
        backgroundColor = new ColorDrawable( getColor( R.color.screen_background ) );

        RequestQueue queue = Volley.newRequestQueue( this );
        apiAdapter = new RowAdapter<>( apiItems, item -> item.name,
                position -> startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( apiItems.get( position ).link ) ) ) );
        apiAdapter.image = item -> item.image;
        // This cache never returns or keeps a bitmap, so every row image is fetched through the
        // request queue each time a row is bound.
        apiAdapter.imageLoader = new ImageLoader( queue, new ImageLoader.ImageCache()
        {
            @Override
            public Bitmap getBitmap( String url )
            {
                return null;
            }

            @Override
            public void putBitmap( String url, Bitmap bitmap )
            {
            }
        } );
        // The adapter built above is not attached here, so the list stays empty until an adapter
        // is set on it.
        apiRecyclerView = findViewById( R.id.dApiList );
        apiRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        queue.add( new StringRequest( getString( R.string.base_url ) + "api.json",
                new StartApiResponseListener( this ), new StartActivityErrorListener( this ) ) );

        AdUtils.loadNativeAd( this, new StartNativeAdListener( this ), new StartAdListener( this ) );

        adCloseListener = new StartAdCloseListener( this );
        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( getString( R.string.admob_interestial_ads ) );
        interstitialAd.setAdListener( adCloseListener );
        interstitialAd.loadAd( new LoadRequest.Builder().build() );

        findViewById( R.id.dStart ).setOnClickListener( view -> openNextScreen( 0 ) );
        findViewById( R.id.dMyCreation ).setOnClickListener( view -> openNextScreen( 1 ) );
    }

    /**
     * Opens screen 0 (the video list) or 1 (my creations), after the interstitial when one is
     * loaded.
     */
    public void openNextScreen( int screen )
    {
        // The choice is stored before either branch because onAdClosed takes no argument; the
        // close path has to read the target from this field.
        nextScreen = screen;
        if ( interstitialAd.isLoaded() )
        {
            interstitialAd.show();
        } else
        {
            // Calling the listener by hand sends the no-ad case down the same path as a closed ad.
            adCloseListener.onAdClosed();
        }
    }
}
