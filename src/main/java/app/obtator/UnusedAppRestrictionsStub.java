/*
 * Server side of the Binder interface. It decodes incoming transactions and passes the callback to
 * registerCallback, which subclasses implement.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UnusedAppRestrictionsStub extends Binder implements UnusedAppRestrictionsService {
    public UnusedAppRestrictionsStub() {
        // Attaching the descriptor makes queryLocalInterface on this binder return this object
        // within the same process, so local callers skip parceling.
        this.attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public final boolean onTransact(int code, Parcel dataIn, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF are the call range. enforceInterface throws SecurityException
        // if the caller wrote a different descriptor.
        if (1 <= code && code <= 0xFFFFFF) {
            dataIn.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }

        if (code == 1598968902) { // INTERFACE_TRANSACTION
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
        if (code != 1) { // TRANSACTION_registerCallback
            return super.onTransact(code, dataIn, reply, flags);
        }

        android.os.IBinder binder = dataIn.readStrongBinder();
        UnusedAppCallback callback;
        if (binder == null) {
            callback = null;
        } else {
            // A callback in the same process is used directly. A remote callback, or one of
            // another type, is wrapped in BinderCallbackProxy, and a null binder registers null.
            android.os.IInterface iface = binder.queryLocalInterface(
                    "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (iface == null || !(iface instanceof UnusedAppCallback)) {
                callback = new BinderCallbackProxy(binder);
            } else {
                callback = (UnusedAppCallback) iface;
            }
        }
        this.registerCallback(callback);
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
