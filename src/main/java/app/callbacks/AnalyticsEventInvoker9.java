/*
 * Adapts one stored event time and media load data pair into a ListenerSet event, so a listener
 * set can deliver it to the listeners it holds. The id fixed at construction picks which static
 * DefaultAnalyticsCollector helper receives the pair and the listener: id 0 goes to j, and any
 * other id goes to C.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker9 implements ListenerSet.Event {
    public final int id;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public AnalyticsEventInvoker9(final AnalyticsListener.EventTime eventTime, final MediaLoadData mediaLoadData, final int id) {
        this.id = id;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(final Object listener) {
        final AnalyticsListener.EventTime eventTime = this.eventTime;
        final MediaLoadData mediaLoadData = this.mediaLoadData;
        switch (id) {
            case 0:
                // The listener handed in by the set is cast to AnalyticsListener, so a listener of
                // another type throws ClassCastException here.
                DefaultAnalyticsCollector.j(eventTime, mediaLoadData, (AnalyticsListener) listener);
                break;

            case 1:
            default:
                DefaultAnalyticsCollector.C(eventTime, mediaLoadData, (AnalyticsListener) listener);
                break;

        }
    }
}
