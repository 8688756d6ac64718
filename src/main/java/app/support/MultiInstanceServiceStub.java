/*
 * Decodes incoming binder calls for the invalidation service and routes them to the
 * MultiInstanceInvalidationService$b instance this stub must be. Code 1 registers a callback with
 * a string and replies with an int. Code 2 drops a callback and its id, and code 3 passes an id
 * and table names on. IBinder.INTERFACE_TRANSACTION replies with the descriptor, and any other
 * code goes to Binder.
 */
package app.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceServiceStub extends Binder implements IInterface {
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        MultiInstanceCallback callback;
        if (i != 1) {
            if (i == 2) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                callback = MultiInstanceCallback.CallbackStub.asInterface(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                MultiInstanceInvalidationService$b stub = (MultiInstanceInvalidationService$b) this;
                // Unregistering from v and removing the id from u both happen under v's lock, so
                // other code synchronized on v never sees one done without the other.
                synchronized (stub.this$0.v) {
                    stub.this$0.v.unregister(callback);
                    stub.this$0.u.remove(Integer.valueOf(readInt));
                }
                parcel2.writeNoException();
                return true;
            } else if (i == 3) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                ((MultiInstanceInvalidationService$b) this).B(parcel.readInt(), parcel.createStringArray());
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
        } else {
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            callback = MultiInstanceCallback.CallbackStub.asInterface(parcel.readStrongBinder());
            int Z = ((MultiInstanceInvalidationService$b) this).Z(callback, parcel.readString());
            parcel2.writeNoException();
            parcel2.writeInt(Z);
            return true;
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public MultiInstanceServiceStub() {
        // Attaching under the descriptor lets queryLocalInterface in the same process return this
        // object instead of a proxy.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }
}
