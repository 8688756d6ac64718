/*
 * Binder interface for delivering invalidated table names. asInterface returns the local object
 * when the binder is in the same process; otherwise it returns a proxy that writes the names into
 * a Parcel and sends them across.
 */
package app.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class CallbackStub extends Binder implements MultiInstanceCallback {
        public static final int TRANSACTION_onInvalidated = 0;

        public static MultiInstanceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Looks for an object attached in this process under this descriptor; null means the
            // binder is remote.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (queryLocalInterface != null && queryLocalInterface instanceof MultiInstanceCallback) {
                return (MultiInstanceCallback) queryLocalInterface;
            }
            return new CallbackProxy(iBinder);
        }

        public static class CallbackProxy implements MultiInstanceCallback {
            public IBinder remote;

            public CallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInvalidated(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // The token goes first and the array second, the order in which a receiver
                    // reads them.
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(strArr);
                    // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) and a null reply, so the call does
                    // not wait for the remote side to finish.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        int i = MultiInstanceCallback.CallbackStub.TRANSACTION_onInvalidated;
                    }
                } finally {
                    // Recycling in finally returns the pooled Parcel even if transact throws.
                    obtain.recycle();
                }

            }
        }
    }
}
