/*
 * Wraps a Runnable with one of three guards chosen by variant. Variant 0 runs the task and logs
 * any Throwable instead of rethrowing it, with a separate message for OutOfMemoryError. Variant 1
 * hands the task to DefensiveRunnableKt$a. Any other variant runs the task only if the current
 * thread has not been interrupted.
 */
package app.callbacks;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.DefensiveRunnableKt$a;
import com.instabug.library.util.threading.PoolProvider;
import com.evdedex.infra.database.DataBaseExecutor;

public final class ExecutorTask implements Runnable {
    public final int variant;
    public final Runnable task;

    public ExecutorTask(Runnable runnable, int i) {
        this.variant = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.task;
        switch (this.variant) {
            case 0:
                // When PoolProvider.b() returns null the task is dropped without running or
                // logging.
                if (PoolProvider.b() != null) {
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable th) {
                        // The error is swallowed after logging, so the calling thread keeps
                        // running.
                        if (th instanceof OutOfMemoryError) {
                            InstabugSDKLogger.c("IBG-Core", "low memory, can't run i/o task", th);
                            return;
                        } else {
                            InstabugSDKLogger.c("IBG-Core", "Error while running IO task", th);
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 1:
                if (PoolProvider.b() != null) {
                    new DefensiveRunnableKt$a(runnable).run();
                }
                return;
            default:
                // Reading this static field makes sure DataBaseExecutor has been initialized
                // before the task runs.
                Object obj = DataBaseExecutor.a;
                // Thread.interrupted() also clears the interrupt flag, so an interrupted thread
                // skips this task and has no interrupt pending afterwards.
                if (!Thread.interrupted()) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
