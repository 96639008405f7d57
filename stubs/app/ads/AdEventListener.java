package app.ads;

/**
 * Stand-in for the ad service's listener: every callback is empty, so a screen overrides only the
 * ones it needs.
 */
public abstract class AdEventListener
{
    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdLoaded()
    {
    }

    /**
     * This gets LoadRequest.ERROR_NO_FILL whenever a load does not fill.
     */
    public void onAdFailedToLoad( int errorCode )
    {
    }
}
