// Stand-in for the calling SDK's internal logger (com.azure.android.communication.calling), which no registry serves: the
// tree's video views log through it; it writes to Android's log.
package com.azure.android.communication.calling;

final class Log {
    static void debug1(String tag, String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }
}
