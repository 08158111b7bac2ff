package app.callbacks;

import sun.misc.Unsafe;

public abstract class UnsafeCasUtil {
    // Clears the slot only while it still holds the expected value; retries on spurious CAS failure.
    public static boolean casClearObject(Unsafe unsafe, Object obj, long j, Object obj2) {
        do {
            if (unsafe.compareAndSwapObject(obj, j, obj2, (Object) null)) {
                return true;
            }
        } while (unsafe.getObject(obj, j) == obj2);
        return false;
    }
}
