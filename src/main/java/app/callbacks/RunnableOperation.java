/*
 * Adapts a plain Runnable to a RetryingExecutor operation.
 */
package app.callbacks;

import com.urbanairship.util.RetryingExecutor;

public final class RunnableOperation implements RetryingExecutor.Operation {
    public final Runnable runnable;

    public RunnableOperation(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // com.urbanairship.util.RetryingExecutor.Operation
    public final RetryingExecutor.Result run() {
        Runnable runnable = this.runnable;
        RetryingExecutor.Result ignored = RetryingExecutor.f;
        // If the runnable throws, the exception propagates out of run. Otherwise the same static
        // result f is returned every time.
        runnable.run();
        return RetryingExecutor.f;
    }
}
