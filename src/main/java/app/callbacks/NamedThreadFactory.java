/*
 * Creates threads with a fixed name, either directly or through the ExoPlayer Util helper, chosen
 * by kind.
 */
package app.callbacks;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String threadName;

    public NamedThreadFactory(String str, int i) {
        this.kind = i;
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i = this.kind;
        String threadName = this.threadName;
        switch (i) {
            case 0:
                // Reads media3 Util.a and discards it. The thread itself is created with the plain
                // Thread constructor.
                int ignored = Util.a;
                return new Thread(runnable, threadName);
            // Other kinds use the exoplayer2 Util.a, which receives the same runnable and name.
            default:
                return com.google.android.exoplayer2.util.Util.a(runnable, threadName);
        }
    }
}
