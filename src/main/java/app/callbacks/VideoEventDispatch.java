/*
 * Runnable that forwards a frame count and a long value to one of two static EventDispatcher
 * methods. The constructor used picks the method: (dispatcher, int, long) sets kind 1 and calls f,
 * while (dispatcher, long, int) sets kind 0 and calls j. Both pass frameCount first, then
 * elapsedMs.
 */
package app.callbacks;

import com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher;

public final class VideoEventDispatch implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final int frameCount;
    public final long elapsedMs;

    /**
     * A call with two int arguments, such as (d, 5, 3), matches both constructors by widening and
     * does not compile; write the long explicitly, as 3L.
     */
    public VideoEventDispatch(EventDispatcher eventDispatcher, int i, long j) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.frameCount = i;
        this.elapsedMs = j;
    }

    public VideoEventDispatch(EventDispatcher eventDispatcher, long j, int i) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.elapsedMs = j;
        this.frameCount = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        EventDispatcher eventDispatcher = this.dispatcher;
        int i2 = this.frameCount;
        long j = this.elapsedMs;
        switch (i) {
            case 0:
                EventDispatcher.j(eventDispatcher, i2, j);
                return;
            default:
                EventDispatcher.f(eventDispatcher, i2, j);
                return;
        }
    }
}
