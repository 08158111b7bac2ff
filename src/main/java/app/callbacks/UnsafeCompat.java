package app.callbacks;

import sun.misc.Unsafe;

public abstract class UnsafeCompat {
    /**
     * Attempts to set an Object field if it is null.
     * Returns {@code true} if the value is set.
     */
    public static boolean setFieldIfNull(Unsafe unsafeObj, Object target, long fieldOffset, Object value) {
        do {
            if (unsafeObj.compareAndSwapObject(target, fieldOffset, null, value)) {
                return true;
            }
            // A failed swap is retried as long as the field still reads null.
        } while (unsafeObj.getObject(target, fieldOffset) == null);
        return false;
    }
}
