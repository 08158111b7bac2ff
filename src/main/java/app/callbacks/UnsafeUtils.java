package app.callbacks;

import java9.util.concurrent.CompletableFuture;

import sun.misc.Unsafe;

public abstract class UnsafeUtils {
    // Installs the shared AltResult only while the slot is still empty
    public static boolean casAltResult(Unsafe unsafe, Object obj, long j) {
        do {
            if (unsafe.compareAndSwapObject(obj, j, null, CompletableFuture.d)) {
                return true;
            }
        } while (unsafe.getObject(obj, j) == null);
        return false;
    }
}
