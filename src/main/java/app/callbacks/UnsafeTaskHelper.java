package app.callbacks;

import java9.util.concurrent.ForkJoinTask;

import sun.misc.Unsafe;

public abstract class UnsafeTaskHelper {
    /**
     * Clears the field at the given offset using CAS while it still holds the task.
     *
     * @param task1 the expected value
     * @return true if the field was cleared, false once it holds another value
     */
    public static boolean casTask(final Unsafe unsafe, final Object obj, final long taskOffset, final ForkJoinTask task1) {
        // Retries only while the failed swap leaves task1, compared by reference, still in the
        // field.
        for (; ; ) {
            if (unsafe.compareAndSwapObject(obj, taskOffset, task1, null)) return true;
            if (unsafe.getObject(obj, taskOffset) != task1) return false;
        }
    }
}
