/*
 * Runnable that hands a custom UI trace to its own k and j members, k first and then j. Kind 0
 * calls b on each, and any other kind calls a on each.
 */
package app.callbacks;

public final class CustomUiTraceRunnable implements Runnable {
    public final int kind;
    public final com.instabug.apm.handler.uitrace.customuitraces.b trace;

    public CustomUiTraceRunnable(com.instabug.apm.handler.uitrace.customuitraces.b trace, int i) {
        this.kind = i;
        this.trace = trace;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        com.instabug.apm.handler.uitrace.customuitraces.b trace = this.trace;
        switch (i) {
            case 0:
                // k is called before j in both branches, so if k throws, j is not reached.
                trace.k.b(trace);
                trace.j.b(trace);
                return;
            default:
                trace.k.a(trace);
                trace.j.a(trace);
                return;
        }
    }
}
