/*
 * Delivers one analytics event carrying a string payload to each listener of a media3 ListenerSet.
 * The id fixed at construction picks which AnalyticsListener method receives the stored event time
 * and payload.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsStringEventInvoker implements ListenerSet.Event {
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final String payload;

    /**
     * The id comes last in this constructor, after the event time and the string.
     */
    public AnalyticsStringEventInvoker(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.eventId = i;
        this.eventTime = eventTime;
        this.payload = str;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.eventId;
        String payload = this.payload;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // Id 0 calls P, and any other id calls R, so an unknown id still reaches a listener.
        switch (i) {
            case 0:
                ((AnalyticsListener) listener).P(eventTime, payload);
                return ;
            default:
                ((AnalyticsListener) listener).R(eventTime, payload);
                return;
        }
    }
}
