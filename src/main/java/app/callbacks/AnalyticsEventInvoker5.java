/*
 * Wraps one analytics notification for a media3 ListenerSet. The constructor fixes an event id and
 * an event time, and invoke, which the set calls once for each registered listener, uses the id to
 * pick one AnalyticsListener method and passes it that time.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker5(int i, AnalyticsListener.EventTime eventTime) {
        this.eventId = i;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.eventId;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // Ids 1, 2 and 3 call d, p and w. Ids 0 and 4 only dereference the listener and call none
        // of its methods. Every other id, such as 5 or -1, falls through to S.
        switch (i) {
            case 0:
                ((AnalyticsListener) listener).getClass();
                return;
            case 1:
                ((AnalyticsListener) listener).d(eventTime);
                return ;
            case 2:
                ((AnalyticsListener) listener).p(eventTime);
                return ;
            case 3:
                ((AnalyticsListener) listener).w(eventTime);
                return ;
            case 4:
                ((AnalyticsListener) listener).getClass();
                return;
            default:
                ((AnalyticsListener) listener).S(eventTime);
                return ;
        }
    }
}
