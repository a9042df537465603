/*
 * Binder interface for a Custom Tabs service, with a client-side Proxy that turns each call into a
 * Binder transaction. Each proxy method fills a request Parcel, starting with the
 * ICustomTabsService interface token, and sends it with transact under its own code: 4 for
 * mayLaunchUrl, 3 for newSession, 2 for warmup. It then rethrows any exception the service wrote
 * into the reply and reads an int, where nonzero means true. Both parcels are taken from the pool
 * per call and recycled in finally.
 */
package garteto;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import android.support.customtabs.ICustomTabsCallback;

public interface ExitHelper extends IInterface
{
    boolean mayLaunchUrl(final ICustomTabsCallback callback, final Uri url, final Bundle extras, final List<Bundle> otherLikelyBundles) throws RemoteException;
    
    boolean newSession(final ICustomTabsCallback callback) throws RemoteException;
    
    boolean warmup(final long flags) throws RemoteException;
    
    public abstract static class Stub extends Binder implements ExitHelper
    {
        /**
         * Always 0; read in each proxy method only when transact returns false, and the value does
         * not change the result.
         */
        public static final int DEFAULT_IMPL;
        
        static {
            DEFAULT_IMPL = 0;
        }
        
        public static class Proxy implements ExitHelper
        {
            /**
             * Binder that every proxy call is sent to, and the one asBinder returns.
             */
            public IBinder remote;
            
            public Proxy(final IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public boolean mayLaunchUrl(final ICustomTabsCallback callback, final Uri uri, final Bundle bundle, final List<Bundle> list) throws RemoteException {
                // The first parcel carries the request and the second receives the reply.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    // The service side can check this token to confirm the request is meant for
                    // ICustomTabsService.
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder. Any other callback must be a
                    // ICustomTabsCallback.Stub, or the cast throws ClassCastException.
                    obtain.writeStrongBinder(callback != null ? (ICustomTabsCallback.Stub) callback : null);
                    final boolean result = true;
                    // Each nullable parcelable is preceded by a 1 or 0 presence flag, so the
                    // receiver knows whether an object follows.
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    // writeTypedList writes -1 for a null list, otherwise the count followed by
                    // each Bundle.
                    obtain.writeTypedList(list);
                    // Code 4 selects mayLaunchUrl on the service side; even when transact returns
                    // false, the reply is still read below.
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        // A failed transaction is not handled separately
                        final int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    // readException rethrows an exception the service wrote into the reply, so the
                    // boolean is read only after a normal reply.
                    obtain2.readException();
                    // A reply int of 0 gives false, and any other value gives true.
                    return obtain2.readInt() == 0 ? false : result;
                }
                finally {
                    // Both parcels go back to the pool even when transact or a reply read throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean newSession(final ICustomTabsCallback callback) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast lets null through, so a null callback becomes a null binder, as in
                    // mayLaunchUrl; any other callback must be an ICustomTabsCallback.Stub.
                    obtain.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    final IBinder remote = this.remote;
                    final boolean result = false;
                    // Code 3 selects newSession.
                    if (!remote.transact(3, obtain, obtain2, 0)) {
                        // A failed transaction is not handled separately
                        final int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0 ? true : result;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean warmup(final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The flags go out as a 64-bit value.
                    obtain.writeLong(n);
                    final IBinder remote = this.remote;
                    final boolean result = false;
                    // Code 2 selects warmup.
                    if (!remote.transact(2, obtain, obtain2, 0)) {
                        // A failed transaction is not handled separately
                        final int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    obtain2.readException();
                    // A nonzero reply int gives true, and 0 gives false.
                    return obtain2.readInt() != 0 ? true : result;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
