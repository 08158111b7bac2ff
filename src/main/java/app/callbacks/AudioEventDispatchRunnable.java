/*
 * Runnable that reports a DecoderCounters object to the listener held in dispatcher.b. Mode 0
 * passes the counters to listener.g after an empty synchronized block on them. Every other mode
 * passes them to d without locking.
 */
package app.callbacks;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventDispatchRunnable implements Runnable {
    public final int mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioEventDispatchRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int mode){
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // Synchronize to publish the latest counter values
                    synchronized (counters) {}
                    // dispatcher.b is read when run executes, not when the runnable is built, so
                    // the listener in place at that moment receives the counters.
                    AudioRendererEventListener listener = dispatcher.b;
                    listener.g(counters);
                    return;
                }
            default:
                dispatcher.b.d(counters);
                return;
        }
    }
}
