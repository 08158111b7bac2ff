package app.callbacks;

import sun.misc.Unsafe;

public abstract class UnsafeCasUtil {
    // Clears the slot only while it still holds the expected value; retries on spurious CAS failure.
    public static boolean casClearObject(Unsafe unsafe, Object target, long offset, Object expected) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, null)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
