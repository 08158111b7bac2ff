/*
 * Runs each submitted task at once on the calling thread, so any exception the task throws reaches
 * the caller of execute.
 */
package app.callbacks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Both kinds behave the same way; the kind only picks the branch.
        switch (this.kind) {
            case 0:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
