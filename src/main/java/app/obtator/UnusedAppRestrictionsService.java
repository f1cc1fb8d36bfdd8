/*
 * Binder interface with a single call, which registers a callback with the service.
 */
package app.obtator;

import android.os.IInterface;

public interface UnusedAppRestrictionsService extends IInterface {
    void registerCallback(UnusedAppCallback callback);
}
