package app.callbacks;

import java9.util.concurrent.ForkJoinTask;

import sun.misc.Unsafe;

public abstract class UnsafeTaskHelper {
    /**
     * Clears the field at the given offset using CAS while it still holds the task.
     *
     * @param expectedTask the expected value
     * @return true if the field was cleared, false once it holds another value
     */
    public static boolean casTask(final Unsafe unsafe, final Object target, final long taskOffset, final ForkJoinTask expectedTask) {
        // Retries only while the failed swap leaves expectedTask, compared by reference, still in the
        // field.
        for (; ; ) {
            if (unsafe.compareAndSwapObject(target, taskOffset, expectedTask, null)) return true;
            if (unsafe.getObject(target, taskOffset) != expectedTask) return false;
        }
    }
}
