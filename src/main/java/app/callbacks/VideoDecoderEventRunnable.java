/*
 * Delivers a DecoderCounters object to the VideoRendererEventListener held in dispatcher.b,
 * wrapped as a Runnable so the call can be posted to another thread. Kind 0 calls e on the
 * listener. Any other kind first synchronizes on the counters and then calls l.
 */
package app.callbacks;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoDecoderEventRunnable implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public VideoDecoderEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.dispatcher.b.e(this.counters);
                return;
            default: {
                VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
                DecoderCounters counters = this.counters;
                // Synchronizes on the counters so the latest values are visible
                synchronized (counters) {}
                // The listener is read from the dispatcher when the Runnable runs, not when it is
                // built.
                VideoRendererEventListener listener = dispatcher.b;
                listener.l(counters);
                return;
            }
        }
    }
}
