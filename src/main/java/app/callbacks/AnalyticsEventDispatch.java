/*
 * Wraps one analytics event so a media3 ListenerSet can deliver it to each AnalyticsListener. The
 * constructor that is used fixes the kind, and invoke later forwards the stored event time and
 * index.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int kind;
    public final int index;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * Selects kind 1. The time argument only tells this overload apart from the other by parameter
     * order and is not stored.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int index, long time) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.index = index;
    }

    /**
     * Selects kind 0, which invoke turns into a no-op. The time is discarded here too.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, long time, int index) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.index = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int index = this.index;
        switch (i) {
            case 0:
                // Nothing is forwarded to the listener for this kind.
                break;
            // Any kind other than 0 forwards the stored event time and index to the listener's o.
            default:
                ((AnalyticsListener) obj).o(eventTime, index);
                break;
        }
    }
}
