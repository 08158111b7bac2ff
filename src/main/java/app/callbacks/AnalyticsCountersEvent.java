/*
 * Listener-set event that carries one event time and one set of decoder counters. When invoked for
 * each registered listener, it hands them to a static DefaultAnalyticsCollector helper chosen by
 * kind.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Passes decoder counters to one of the analytics collector's listener callbacks.
 */
public final class AnalyticsCountersEvent implements ListenerSet.Event {
    public final DecoderCounters counters;
    public final AnalyticsListener.EventTime time;
    /**
     * Picks the helper: 0 calls l0, 1 calls l and 2 calls e0. Any other value, including
     * negatives, falls through to a0.
     */
    public final int kind;
    
    public AnalyticsCountersEvent(final AnalyticsListener.EventTime eventTime, final int kind,
            final DecoderCounters counters) {
        this.kind = kind;
        time = eventTime;
        this.counters = counters;
    }
    
    @Override
    public final void invoke(final Object obj) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.l0(time, counters, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.l(time, counters, (AnalyticsListener) obj);
                break;
            case 2:
                DefaultAnalyticsCollector.e0(time, counters, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.a0(time, counters, (AnalyticsListener) obj);
        }
    }
}
