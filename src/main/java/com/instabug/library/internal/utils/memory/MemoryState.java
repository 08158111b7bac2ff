/*
 * Holds one process-wide, mutable low-memory flag, initially false.
 */
package com.instabug.library.internal.utils.memory;

public final class MemoryState {
    public static boolean isLowMemory = false;
}
