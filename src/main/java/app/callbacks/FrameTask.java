/*
 * Bridges a Choreographer frame callback to either a plain Runnable or a suspended coroutine,
 * chosen by kind.
 */
package app.callbacks;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;

public final class FrameTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public FrameTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0 runs the Runnable and ignores the frame time.
            case 0:
                ((Runnable) obj).run();
                break;
            // Other kinds resume the continuation with the frame time in nanoseconds. The
            // coroutine resumes on the callback's own thread rather than through the main
            // dispatcher's queue.
            default:
                ((CancellableContinuation) obj).resumeUndispatched(Dispatchers.getMain(), frameTimeNanos);
                break;
        }
    }
}
