/*
 * Wraps a remote IBinder as an UnusedAppCallback when no local implementation is found.
 */
package app.obtator;

import android.os.IBinder;

final class BinderCallbackProxy implements UnusedAppCallback {
    private IBinder binder;

    BinderCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
