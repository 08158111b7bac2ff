/*
 * Executor that posts each runnable to the given Android Handler, so tasks run later on that
 * handler's looper thread, in posting order, instead of on the caller's thread.
 */
package app.callbacks;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor2 implements Executor {
    public final Handler handler;

    public HandlerExecutor2(Handler handler) {
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // post returns at once; the runnable has not run yet when execute returns.
        this.handler.post(runnable);
    }
}
