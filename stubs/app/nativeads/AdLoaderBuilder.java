package app.nativeads;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's native loader builder: it keeps the two listeners.
 */
public class AdLoaderBuilder
{
    public final String adUnitId;
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public AdLoaderBuilder( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener( NativeAdListenerWrapper listener ) throws RemoteException
    {
        nativeListener = listener;
    }

    public void setAdListener( AdListenerWrapper listener ) throws RemoteException
    {
        adListener = listener;
    }

    /** Builds the loader's configuration. */
    public AdLoaderBuilder build() throws RemoteException
    {
        return this;
    }
}
