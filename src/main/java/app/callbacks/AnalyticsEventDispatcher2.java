/*
 * Packages one media3 analytics callback as a ListenerSet event. The constructor fixes the event
 * time, the window index and an event code. invoke later casts each listener to AnalyticsListener
 * and calls one of its methods with the index and time, so one instance serves every listener the
 * set visits.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Dispatcher for analytics events.
 */
public final class AnalyticsEventDispatcher2 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEventDispatcher2(AnalyticsListener.EventTime eventTime, int windowIndex, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public void invoke(Object listener) {
        final var analyticsListener = (AnalyticsListener) listener;

        // Codes 0 to 3 select W, Z, i and T in that order; any other code, such as 4 or -1, falls
        // through to V.
        switch (eventType) {
            case 0 -> analyticsListener.W(windowIndex, eventTime);
            case 1 -> ((AnalyticsListener) listener).Z(windowIndex, eventTime);
            case 2 -> ((AnalyticsListener) listener).i(windowIndex, eventTime);
            case 3 -> ((AnalyticsListener) listener).T(windowIndex, eventTime);
            default -> ((AnalyticsListener) listener).V(windowIndex, eventTime);
        }
    }
}
