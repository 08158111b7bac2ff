/*
 * Closeable that, on close, notifies every OnClearedListener registered in a RetainedLifecycleImpl
 * and refuses to do so off the main thread. The main thread is looked up once from the main Looper
 * and cached in ThreadUtil.a, so later calls reuse it.
 */
package app.callbacks;

import android.os.Looper;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.io.Closeable;
import java.util.HashSet;

public final class RetainedLifecycleCloser implements Closeable {
    public final RetainedLifecycleImpl lifecycle;

    public RetainedLifecycleCloser(RetainedLifecycleImpl retainedLifecycleImpl) {
        this.lifecycle = retainedLifecycleImpl;
    }

    @Override
    public final void close() {
        RetainedLifecycleImpl retainedLifecycleImpl = this.lifecycle;
        // Null check on the lifecycle before any thread check.
        retainedLifecycleImpl.getClass();
        // Lazily cache the main thread, then require that we are on it
        if (ThreadUtil.a == null) {
            ThreadUtil.a = Looper.getMainLooper().getThread();
        }
        // Off the main thread the method throws before any listener runs, so no listener is
        // notified twice or half-way.
        if (Thread.currentThread() != ThreadUtil.a) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // Iteration follows HashSet order, which is not fixed; listeners are not removed here, so
        // a second close notifies them again.
        for (RetainedLifecycle.OnClearedListener onClearedListener : (HashSet<RetainedLifecycle.OnClearedListener>) retainedLifecycleImpl.a) {
            onClearedListener.onCleared();
        }
    }
}
