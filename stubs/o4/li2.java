package o4;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's native loader builder: it keeps the two listeners.
 */
public class li2
{
    public final String adUnitId;
    public z4_2 nativeListener;
    public zg2 adListener;

    public li2( String adUnitId )
    {
        this.adUnitId = adUnitId;
    }

    /** Sets the native ad listener. */
    public void c2( z4_2 listener ) throws RemoteException
    {
        nativeListener = listener;
    }

    /** Sets the ad listener. */
    public void d6( zg2 listener ) throws RemoteException
    {
        adListener = listener;
    }

    /** Builds the loader's configuration. */
    public li2 Q1() throws RemoteException
    {
        return this;
    }
}
