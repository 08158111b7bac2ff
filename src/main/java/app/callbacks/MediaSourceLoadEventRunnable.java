/*
 * Delivers one load event that carries an error and a cancelled flag to a media source event
 * listener as a Runnable, so the call can be posted to the listener's thread. Fields are held as
 * Object because the class serves two media libraries: mode 0 casts them to the androidx.media3
 * types, any other mode to the older com.google.android.exoplayer2 types. The IOException and the
 * cancelled flag pass through unchanged in both paths.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceLoadEventRunnable implements Runnable {
    public final int mode;
    /**
     * Dispatcher, listener, info and data must belong to the library picked by mode, or run throws
     * ClassCastException.
     */
    public final Object dispatcher;
    public final Object listener;
    public final Object info;
    public final Object data;
    public final IOException exception;
    public final boolean cancelled;

    public MediaSourceLoadEventRunnable(Object dispatcher, Object listener, Object info, Object data, IOException exception, boolean cancelled, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.info = info;
        this.data = data;
        this.exception = exception;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object data = this.data;
        Object info = this.info;
        Object listener = this.listener;
        Object dispatcher = this.dispatcher;
        switch (mode) {
            case 0: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) dispatcher;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) listener;
                LoadEventInfo loadEventInfo = (LoadEventInfo) info;
                MediaLoadData mediaLoadData = (MediaLoadData) data;
                IOException error = this.exception;
                boolean wasCancelled = this.cancelled;
                // The listener receives the dispatcher's a and b values first, then the stored
                // event values.
                mediaSourceEventListener.p(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData, error, wasCancelled);
                return;
            }
            default:
                // The older library's dispatcher runs its static b with the same values.
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.b((com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) dispatcher, (com.google.android.exoplayer2.source.MediaSourceEventListener) listener, (com.google.android.exoplayer2.source.LoadEventInfo) info, (com.google.android.exoplayer2.source.MediaLoadData) data, this.exception, this.cancelled);
                return;
        }
    }
}
