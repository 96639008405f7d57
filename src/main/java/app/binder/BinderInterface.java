/*
 * Binder plumbing with no methods of its own. Stub registers itself as the local interface under
 * DESCRIPTOR, and asInterface reverses that when a binder comes back, for example after a Parcel
 * round trip in the same process.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder interface; Stub turns a binder into it.
 */
public interface BinderInterface extends IInterface
{
    abstract class Stub extends Binder implements BinderInterface
    {
        public static final String DESCRIPTOR = "app.binder.BinderInterface";

        public Stub()
        {
            // This registration lets queryLocalInterface find the stub again, so asInterface hands
            // back the stub itself rather than a wrapper.
            attachInterface( this, DESCRIPTOR );
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Null for null, the local interface when the binder holds one, else a proxy to the remote
         * binder.
         */
        public static BinderInterface asInterface( IBinder binder )
        {
            if ( binder == null )
            {
                return null;
            }
            IInterface local = binder.queryLocalInterface( DESCRIPTOR );
            if ( local instanceof BinderInterface )
            {
                return (BinderInterface) local;
            }
            // BinderInterface adds nothing to IInterface, so a lambda supplying asBinder is enough
            // to wrap a binder that has no local BinderInterface.
            return () -> binder;
        }
    }
}
