/*
 * Defers one of three static calls until run: kind 0 passes the payload as a Throwable to
 * AsyncQueue.f, kind 1 as a DelayedTask to AsyncQueue.DelayedTask.a, and any other kind as a
 * RuntimeException to Util.a. A payload of the wrong type throws ClassCastException only when run,
 * not at construction.
 */
package app.callbacks;

import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Util;

public final class ErrorReportTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ErrorReportTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                AsyncQueue.f((Throwable) payload);
                return;
            case 1:
                AsyncQueue.DelayedTask.a((AsyncQueue.DelayedTask) payload);
                return;
            default:
                Util.a((RuntimeException) payload);
                return;
        }
    }
}
