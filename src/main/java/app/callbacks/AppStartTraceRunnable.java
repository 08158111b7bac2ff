/*
 * Wraps one of four static AppStartTrace steps as a Runnable so it can be posted to a thread or
 * handler, with the mode fixed at construction choosing the step.
 */
package app.callbacks;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceRunnable implements Runnable {
    /**
     * 0 runs b, 1 runs c, 2 runs a, and any other value runs e.
     */
    public final int mode;
    public final AppStartTrace trace;

    public AppStartTraceRunnable(AppStartTrace appStartTrace, int i) {
        this.mode = i;
        this.trace = appStartTrace;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AppStartTrace appStartTrace = this.trace;
        switch (mode) {
            case 0:
                AppStartTrace.b(appStartTrace);
                return;
            case 1:
                AppStartTrace.c(appStartTrace);
                return;
            case 2:
                AppStartTrace.a(appStartTrace);
                return;
            default:
                AppStartTrace.e(appStartTrace);
                return;
        }
    }
}
