/*
 * Client side of a binder interface for a custom-tabs service: Proxy turns each call into a Parcel
 * transaction on a remote IBinder and reads back a boolean. Each of the three calls writes the
 * same interface token first, then its arguments in a fixed order, sends them under its own
 * transaction code (warmup 2, newSession 3, mayLaunchUrl 4), rethrows any exception the other side
 * reported, and reads an int where nonzero means true. Stub is an abstract Binder that only holds
 * the NO_FLAGS constant and the Proxy class.
 */
package app.customtabs.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService{
        /**
         * Passed as the transact flags; 0 carries no one-way flag, so each call blocks until the
         * service replies.
         */
        public static final int NO_FLAGS = 0;
        public static class Proxy implements CustomTabsService {
            public IBinder remote;
            public Proxy(IBinder remoteObject) {
                this.remote = remoteObject;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                // Starts true and only a reply of 0 clears it, so any nonzero int gives true, the
                // same rule the other two methods reach starting from false.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallback.CustomTabsCallbackStub or null;
                    // any other implementation fails the cast with ClassCastException, and null
                    // writes a null binder.
                    data.writeStrongBinder(customTabsCallback != null ? (CustomTabsCallback.CustomTabsCallbackStub)customTabsCallback : null);
                    // A 1 or 0 marker tells the reader whether a Uri follows, so a null uri sends
                    // only the 0.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Unlike uri, extras is always marked present and written directly, so a null
                    // extras throws NullPointerException before anything is sent.
                    data.writeInt(1);
                    extras.writeToParcel(data, 0);
                    data.writeTypedList(otherLikelyBundles);
                    // The write order above must match the order in which the service reads the
                    // fields, and code 4 selects this method on the service side.
                    this.remote.transact(4, data, reply, Stub.NO_FLAGS);
                    // Throws here if the service wrote an exception, before the result int is
                    // read.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    // The finally block returns both parcels to the pool both on success and when
                    // a call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    this.remote.transact(2, data, reply, Stub.NO_FLAGS);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // There is no null check here; the cast lets null through, and any callback
                    // that is not a CustomTabsCallbackStub throws ClassCastException.
                    data.writeStrongBinder((CustomTabsCallback.CustomTabsCallbackStub)customTabsCallback);
                    this.remote.transact(3, data, reply, Stub.NO_FLAGS);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
