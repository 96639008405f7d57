/*
 * Robolectric tests for the start screen, run against the local file server from Support. The
 * screen fetches a more-apps list into the static StartActivity.apiItems and attaches an adapter
 * only after a good response. It shows the native ad template when an ad fills, and its buttons
 * open the list or creations screen whether or not an interstitial is loaded. apiItems and
 * LoadRequest.fill are both static, so setUp clears the list and tearDown turns fill off, which
 * keeps one test's state out of the next.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.LoadRequest;
import app.ui.listener.StartApiResponseListener;

import com.cydetro.lovebeatvideo.activites.MyCreationActivity;
import com.cydetro.lovebeatvideo.activites.StartActivity;
import com.cydetro.lovebeatvideo.activites.VideoListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class StartActivityTest
{
    private HttpServer server;

    @Before
    public void setUp() throws Exception
    {
        StartActivity.apiItems.clear();
        server = Support.serve();
    }

    @After
    public void tearDown()
    {
        // server is null when the error test has already stopped it.
        if ( server != null )
        {
            server.stop( 0 );
        }
        LoadRequest.fill = false;
    }

    @Test
    public void moreAppsLoadWithoutOwnEntryAndNoAdRevealsList() throws Exception
    {
        StartActivity activity = Robolectric.setupActivity( StartActivity.class );
        // The adapter appears only after the response is handled on the main looper, so the test
        // waits here instead of asserting at once.
        Support.waitFor( () -> activity.apiRecyclerView.getAdapter() != null );
        assertEquals( 2, StartActivity.apiItems.size() );
        assertEquals( "Photo Collage", StartActivity.apiItems.get( 0 ).name );
        assertEquals( "Slideshow Studio", StartActivity.apiItems.get( 1 ).name );
        assertEquals( View.VISIBLE, activity.findViewById( R.id.layout ).getVisibility() );
        assertEquals( View.GONE, activity.findViewById( R.id.dText ).getVisibility() );

        Support.clickRow( activity.apiRecyclerView, 1 );
        Intent opened = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, opened.getAction() );
        assertEquals( StartActivity.apiItems.get( 1 ).link, opened.getDataString() );
    }

    @Test
    public void requestErrorAndMalformedJsonLeaveListUnattached() throws Exception
    {
        // Stopping the server first makes the screen's request fail to connect.
        server.stop( 0 );
        server = null;
        StartActivity activity = Robolectric.setupActivity( StartActivity.class );
        // The sleep gives the background request time to fail. A waitFor whose condition always
        // holds then runs one idle pass to deliver any posted callback.
        Thread.sleep( 500 );
        Support.waitFor( () -> true );
        // A cut-off JSON array fed straight to the listener must neither attach an adapter nor add
        // items.
        new StartApiResponseListener( activity ).onResponse( "{\"apicall\": [" );
        assertNull( activity.apiRecyclerView.getAdapter() );
        assertEquals( 0, StartActivity.apiItems.size() );
    }

    @Test
    public void filledNativeAdShowsTemplate() throws Exception
    {
        LoadRequest.fill = true;
        StartActivity activity = Robolectric.setupActivity( StartActivity.class );
        TextView template = activity.findViewById( R.id.my_template );
        Support.waitFor( () -> template.getVisibility() == View.VISIBLE );
        assertEquals( "Test ad", template.getText().toString() );
        assertEquals( View.GONE, activity.findViewById( R.id.dText ).getVisibility() );
    }

    @Test
    public void buttonsOpenTheirScreensWithAndWithoutInterstitial() throws Exception
    {
        StartActivity activity = Robolectric.setupActivity( StartActivity.class );
        activity.findViewById( R.id.dStart ).performClick();
        assertEquals( VideoListActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
        activity.findViewById( R.id.dMyCreation ).performClick();
        assertEquals( MyCreationActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );

        LoadRequest.fill = true;
        StartActivity shown = Robolectric.setupActivity( StartActivity.class );
        // With fill on, the interstitial counts as loaded only after its posted answer runs.
        // InterstitialAd.show() then opens and closes a loaded ad at once, so a screen started
        // from those callbacks is recorded before the click returns.
        Support.waitFor( () -> shown.interstitialAd.isLoaded() );
        shown.findViewById( R.id.dMyCreation ).performClick();
        assertEquals( MyCreationActivity.class.getName(), shadowOf( shown ).getNextStartedActivity().getComponent().getClassName() );
    }
}
