/*
 * Packages an analytics event time and an exception so a ListenerSet can deliver them to each
 * registered listener. invoke casts the listener to AnalyticsListener and forwards the stored
 * pair, plus that listener, to one of four static DefaultAnalyticsCollector methods chosen by
 * kind.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    /**
     * Values 0, 1 and 2 each pick their own method; any other value, negative ones included, falls
     * through to o0.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, Exception error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Exception error = this.error;
        // A listener that is not an AnalyticsListener throws ClassCastException in whichever
        // branch runs.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.x(eventTime, error, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.Q(eventTime, error, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.a(eventTime, error, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.o0(eventTime, error, (AnalyticsListener) listener);
                return;
        }
    }
}
