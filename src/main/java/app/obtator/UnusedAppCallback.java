package app.obtator;

import android.os.IInterface;

/**
 * The binder callback that receives the unused-app-restrictions state (the AIDL callback of the
 * backport service).
 */
interface UnusedAppCallback extends IInterface {
}
