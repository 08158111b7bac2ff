/*
 * Packages an event time, a window index and a numeric selector so that a ListenerSet can later
 * deliver one of six DefaultAnalyticsCollector static callbacks to an AnalyticsListener. The
 * constructor captures all three values once. The listener set then calls invoke with a listener,
 * and invoke reads the values back and uses the selector to pick the callback.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker6 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;

    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, int windowIndex, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        int eventType = this.eventType;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int windowIndex = this.windowIndex;
        // Values 0 to 4 each pick their own callback. Every other value, negative or larger, falls
        // to the default branch, so an unknown selector is still delivered rather than dropped.
        switch (eventType) {
            case 0:
                // The listener is cast only inside the chosen branch, so a listener of another
                // type throws ClassCastException at delivery time, not at construction.
                DefaultAnalyticsCollector.Y(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.p(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.b0(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.i(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.E(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f0(eventTime, windowIndex, (AnalyticsListener) obj);
                return;
        }
    }
}
