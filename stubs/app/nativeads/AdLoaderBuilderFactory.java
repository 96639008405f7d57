package app.nativeads;

import android.content.Context;

import app.ads.AdClient;
import app.ads.AdapterCreator;

/**
 * Stand-in for the ad service's native loader builder factory.
 */
public class AdLoaderBuilderFactory
{
    public final String adUnitId;

    public AdLoaderBuilderFactory( AdClient client, Context context, String adUnitId, AdapterCreator adapterCreator )
    {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder createBuilder( Context context, boolean unused )
    {
        return new AdLoaderBuilder( adUnitId );
    }
}
