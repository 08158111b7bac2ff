/*
 * Holds an event time and optional DecoderCounters. When a media3 ListenerSet invokes it for a
 * listener, it calls one of four AnalyticsListener methods, chosen by eventType.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker7 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;
    public AnalyticsEventInvoker7(AnalyticsListener.EventTime eventTime,DecoderCounters decoderCounters,int i) {
        this.eventType=i;    this.eventTime=eventTime; this.counters=decoderCounters;
        }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        switch (eventType){
        case 0:     ((AnalyticsListener)listener).A(eventTime);
            break;
        case 1:         ((AnalyticsListener)listener).U(eventTime);
        break;
        case 2:         ((AnalyticsListener)listener).H(eventTime);
            break;
        // Only this default branch reads counters, so instances built for eventType 0 to 2 never
        // touch that field, even when it is null.
        default: ((AnalyticsListener)listener).F(eventTime, this.counters);
        break;
    }
        
    }
}
