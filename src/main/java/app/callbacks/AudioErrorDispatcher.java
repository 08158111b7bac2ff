/*
 * Runnable that, when run, passes its stored dispatcher and exception to a static EventDispatcher
 * helper. Reporting the error is thereby deferred to whatever executes the Runnable.
 */
package app.callbacks;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * Forwards an exception to one of two error callbacks of an audio event dispatcher.
 */
public final class AudioErrorDispatcher implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;
    
    public AudioErrorDispatcher(final AudioRendererEventListener.EventDispatcher dispatcher, final Exception error, final int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }
    
    @Override
    public final void run() {
        // 0 goes to d; every other value, negative or positive, goes to c.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d(dispatcher, error);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.c(dispatcher, error);
                break;
        }
    }
}
