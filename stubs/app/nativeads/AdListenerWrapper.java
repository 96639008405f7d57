package app.nativeads;

import app.ads.AdEventListener;

/**
 * Stand-in for the ad service's wrapper of an ad listener.
 */
public class AdListenerWrapper
{
    public final AdEventListener listener;

    public AdListenerWrapper( AdEventListener listener )
    {
        this.listener = listener;
    }
}
