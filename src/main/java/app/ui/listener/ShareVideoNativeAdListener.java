/*
 * Shows a loaded native ad on the share screen. It styles the my_template view with the activity's
 * background colour, makes it visible, hides the dTextAdvertisment placeholder and binds the ad.
 */
package app.ui.listener;

import android.view.View;

import app.nativeads.LoadedNativeAd;
import app.template.TemplateStyle;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.ShareVideoActivity;
import com.cydetro.lovebeatvideo.nativetempltegoogle.TemplateView;

public class ShareVideoNativeAdListener implements LoadedNativeAd.OnLoadedListener
{
    public final ShareVideoActivity activity;

    public ShareVideoNativeAdListener( ShareVideoActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onLoaded( LoadedNativeAd nativeAd )
    {
        // Each ad gets a fresh style object that carries only the activity's background colour;
        // its other fields stay as the constructor sets them.
        final TemplateStyle styles = new TemplateStyle();
        styles.backgroundColor = activity.backgroundColor;
        TemplateView template = activity.findViewById( R.id.my_template );
        template.setVisibility( View.VISIBLE );
        activity.findViewById( R.id.dTextAdvertisment ).setVisibility( View.GONE );
        template.setStyles( styles );
        template.setNativeAd( nativeAd );
    }
}
