/*
 * When an ad fails to load on the start screen, shows the view with id layout and hides the dText
 * placeholder. Other ad events are inherited.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdEventListener;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.StartActivity;

public class StartAdListener extends AdEventListener
{
    public final StartActivity activity;

    public StartAdListener( StartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad( int errorCode )
    {
        activity.findViewById( R.id.layout ).setVisibility( View.VISIBLE );
        activity.findViewById( R.id.dText ).setVisibility( View.GONE );
    }
}
