/*
 * Shows a loaded native ad on the start screen. It builds a style with the activity's background
 * colour, hides the dText placeholder, makes my_template visible, then applies the style and binds
 * the ad.
 */
package app.ui.listener;

import android.view.View;

import app.nativeads.LoadedNativeAd;
import app.template.TemplateStyle;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.StartActivity;
import com.cydetro.lovebeatvideo.nativetempltegoogle.TemplateView;

public class StartNativeAdListener implements LoadedNativeAd.OnLoadedListener
{
    public final StartActivity activity;

    public StartNativeAdListener( StartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onLoaded( LoadedNativeAd nativeAd )
    {
        TemplateView template = activity.findViewById( R.id.my_template );
        // Each ad gets a new style object, and only its background colour is set.
        final TemplateStyle styles = new TemplateStyle();
        styles.backgroundColor = activity.backgroundColor;
        activity.findViewById( R.id.dText ).setVisibility( View.GONE );
        template.setVisibility( View.VISIBLE );
        template.setStyles( styles );
        template.setNativeAd( nativeAd );
    }
}
