/*
 * On the share screen, hides the dTextAdvertisment placeholder when an ad fails to load. Other ad
 * events keep the behaviour inherited from AdEventListener.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.ShareVideoActivity;

public class ShareVideoAdListener extends AdEventListener
{
    public final ShareVideoActivity activity;

    public ShareVideoAdListener( ShareVideoActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad( int errorCode )
    {
        activity.findViewById( R.id.dTextAdvertisment )
                .setVisibility( View.GONE );
    }
}
