/*
 * Delivers one boolean analytics event to each listener of a ListenerSet. The variant chooses
 * which of four static DefaultAnalyticsCollector methods receives the event time, the value and
 * the listener.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanEventDispatch implements ListenerSet.Event {
    /**
     * 0, 1 and 2 select n, q and c; any other value selects g0.
     */
    public final int variant;
    public final boolean value;
    public final AnalyticsListener.EventTime eventTime;

    public BooleanEventDispatch(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.variant = i;
        this.eventTime = eventTime;
        this.value = z;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        boolean z = this.value;
        // Runs once per registered listener; obj is cast to AnalyticsListener, so any other
        // listener type ends in a ClassCastException.
        switch (this.variant) {
            case 0:
                DefaultAnalyticsCollector.n(eventTime, z, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.q(eventTime, z, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.c(eventTime, z, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.g0(eventTime, z, (AnalyticsListener) obj);
                return;
        }
    }
}
