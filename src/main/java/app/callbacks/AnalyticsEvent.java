/*
 * Event that ListenerSet invokes once for each AnalyticsListener, passing along an event time, an
 * int and a long. The kind field picks which DefaultAnalyticsCollector method receives them, and
 * only the constructor used sets it.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final int kind;
    public final long value;

    /**
     * Constructor taking (time, int, long): sets kind 1, so invoke routes to
     * DefaultAnalyticsCollector.P.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int index, long value) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.index = index;
        this.value = value;
    }

    /**
     * Constructor taking (time, long, int): the same data in a different parameter order, which
     * sets kind 0 and routes invoke to k. Swapping the two numeric arguments therefore changes
     * which collector method runs.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long value, int index) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        long value = this.value;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int index = this.index;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.k(eventTime, index, value, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.P(eventTime, index, value, analyticsListener);
                return;
        }
    }
}
