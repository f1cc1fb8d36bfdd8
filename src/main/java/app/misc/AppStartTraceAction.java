/*
 * Wraps an AppStartTrace and an integer selector into a Runnable, so that running it later calls
 * one static AppStartTrace method with the stored trace. Both values are fixed at construction.
 */
package app.misc;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceAction implements Runnable {

    public final int action;
    public final AppStartTrace trace;

    public AppStartTraceAction(AppStartTrace appStartTrace, int i) {
        action = i;
        trace = appStartTrace;
    }

    // Dispatches to one of AppStartTrace's static callbacks selected by the action index
    @Override
    public final void run() {
        switch (action) {
            case 0:
                AppStartTrace.e(trace);
                return;
            case 1:
                AppStartTrace.f(trace);
                return;
            case 2:
                AppStartTrace.d(trace);
                return;
            // Any action other than 0, 1 or 2, negatives included, falls through to h.
            default:
                AppStartTrace.h(trace);
                return;
        }
    }
}
