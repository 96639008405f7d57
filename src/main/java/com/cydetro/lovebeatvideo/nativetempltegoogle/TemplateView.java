/*
 * Native ad view built on a TextView: setStyles applies the style's background colour, and
 * setNativeAd shows the ad's headline as its text.
 */
package com.cydetro.lovebeatvideo.nativetempltegoogle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.nativeads.LoadedNativeAd;
import app.template.TemplateStyle;

/**
 * Shows a native ad: its headline on the style's background colour.
 */
public class TemplateView extends TextView
{
    public TemplateView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public void setStyles( TemplateStyle styles )
    {
        // A null colour in the style removes the background.
        setBackground( styles.backgroundColor );
    }

    public void setNativeAd( LoadedNativeAd nativeAd )
    {
        setText( nativeAd.headline );
    }
}
