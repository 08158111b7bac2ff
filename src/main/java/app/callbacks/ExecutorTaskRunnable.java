/*
 * Runnable that hands a callable, an executor and a task completion source to one of two static
 * methods named e: Crashlytics Utils for kind 0, Firestore AsyncQueue for any other kind. The kind
 * is fixed at construction, so one instance always reaches the same method.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ExecutorTaskRunnable implements Runnable {
    public final int kind;
    public final Callable callable;
    public final Executor executor;
    public final TaskCompletionSource taskCompletionSource;

    public ExecutorTaskRunnable(Callable callable, Executor executor, TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.callable = callable;
        this.executor = executor;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects Utils; every other value, negatives included, selects AsyncQueue.
        switch (this.kind) {
            case 0:
                Utils.e(this.callable, this.executor, this.taskCompletionSource);
                break;
            default:
                AsyncQueue.e(this.callable, this.executor, this.taskCompletionSource);
                break;
        }
    }
}
