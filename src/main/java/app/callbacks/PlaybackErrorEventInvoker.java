/*
 * Captures an event time and a PlaybackException so a ListenerSet can later pass them, with an
 * AnalyticsListener, to one of two DefaultAnalyticsCollector static callbacks. The listener is
 * cast inside invoke, so a listener of another type fails there rather than at construction.
 */
package app.callbacks;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackErrorEventInvoker implements ListenerSet.Event {
    public final int errorType;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException playbackException;

    public PlaybackErrorEventInvoker(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int errorType) {
        this.errorType = errorType;
        this.eventTime = eventTime;
        this.playbackException = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        int errorType = this.errorType;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        PlaybackException playbackException = this.playbackException;
        // Example: type 0 calls r0(eventTime, exception, listener), and type 1, -1 or any other
        // value calls v with the same arguments.
        switch (errorType) {
            case 0:
                DefaultAnalyticsCollector.r0(eventTime, playbackException, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.v(eventTime, playbackException, (AnalyticsListener) obj);
                return;
        }
    }
}
