package o4;

import app.ads.AdEventListener;

/**
 * Stand-in for the ad service's wrapper of an ad listener.
 */
public class zg2
{
    public final AdEventListener a;

    public zg2( AdEventListener listener )
    {
        this.a = listener;
    }
}
