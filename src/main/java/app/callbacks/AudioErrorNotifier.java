/*
 * Wraps an audio error as a Runnable that hands the exception to the listener held in the
 * dispatcher's b field; kind 0 reports it as a codec error and any other kind as a sink error.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher;

public final class AudioErrorNotifier implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorNotifier(EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Exception exc = this.exception;
        EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                // getClass throws NullPointerException here if the dispatcher is null, before the
                // listener is reached.
                eventDispatcher.getClass();
                int i2 = Util.a;
                eventDispatcher.b.onAudioCodecError(exc);
                return;
            default:
                eventDispatcher.getClass();
                int i3 = Util.a;
                eventDispatcher.b.onAudioSinkError(exc);
                return;
        }
    }
}
