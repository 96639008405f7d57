/*
 * Handles the start screen's interstitial ad. When the ad is closed, a new ad is requested and the
 * screen chosen by the activity's nextScreen value is opened.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdEventListener;
import app.ads.LoadRequest;

import com.cydetro.lovebeatvideo.activites.MyCreationActivity;
import com.cydetro.lovebeatvideo.activites.StartActivity;
import com.cydetro.lovebeatvideo.activites.VideoListActivity;

public class StartAdCloseListener extends AdEventListener
{
    public final StartActivity activity;

    public StartAdCloseListener( StartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdOpened()
    {
    }

    @Override
    public void onAdClosed()
    {
        // Reloads before navigating, so the interstitial is loading again for its next showing,
        // even when no screen is opened.
        activity.interstitialAd.loadAd( new LoadRequest.Builder().build() );
        Intent intent;
        switch ( activity.nextScreen )
        {
            case 0:
                intent = new Intent( activity.getApplicationContext(), VideoListActivity.class );
                break;

            case 1:
                intent = new Intent( activity.getApplicationContext(), MyCreationActivity.class );
                break;

            // Any nextScreen other than 0 or 1 opens nothing, though the reload above has already
            // started.
            default:
                return;
        }
        activity.startActivity( intent );
    }

    @Override
    public void onAdLoaded()
    {
    }
}
