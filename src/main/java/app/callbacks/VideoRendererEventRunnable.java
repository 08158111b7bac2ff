/*
 * Runnable that passes DecoderCounters to one of two static EventDispatcher helpers: kind 0 calls
 * a, and any other kind calls d. The dispatcher and counters are fixed at construction, so each
 * instance repeats the same call every time it runs.
 */
package app.callbacks;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher;

public final class VideoRendererEventRunnable implements Runnable {
    public final int kind;
    public final DecoderCounters counters;
    public final EventDispatcher dispatcher;

    /**
     * The kind comes last; every value other than 0 selects d.
     */
    public VideoRendererEventRunnable(EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DecoderCounters decoderCounters = this.counters;
        EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                EventDispatcher.a(eventDispatcher, decoderCounters);
                return;
            default:
                EventDispatcher.d(eventDispatcher, decoderCounters);
                return;
        }
    }
}
