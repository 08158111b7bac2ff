/*
 * Wraps one analytics dispatch for the exoplayer2 listener set. The event time, a position in
 * milliseconds and an event code are stored at construction. invoke hands them, with the listener
 * cast to AnalyticsListener, to a static DefaultAnalyticsCollector method chosen by the code.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker8 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final long positionMs;

    public AnalyticsEventInvoker8(AnalyticsListener.EventTime eventTime, long positionMs, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.positionMs = positionMs;
    }

    @Override
    public void invoke(Object listener) {
        final var analyticsListener = (AnalyticsListener) listener;

        // Code 0 goes to e, 1 to U, 2 to k0, and every other value, for example 3 or 9, goes to A;
        // each call takes eventTime, positionMs and the listener in that order.
        switch (eventType) {
            case 0 ->
                    DefaultAnalyticsCollector.e(eventTime, positionMs, (AnalyticsListener) analyticsListener);
            case 1 ->
                    DefaultAnalyticsCollector.U(eventTime, positionMs, (AnalyticsListener) analyticsListener);
            case 2 ->
                    DefaultAnalyticsCollector.k0(eventTime, positionMs, (AnalyticsListener) analyticsListener);
            default ->
                    DefaultAnalyticsCollector.A(eventTime, positionMs, (AnalyticsListener) analyticsListener);
        }
    }
}
