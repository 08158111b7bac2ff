/*
 * ListenerSet event that delivers one media load notification to each AnalyticsListener, passing
 * the same event time and load data to every listener; kind 0 calls the listener's n method and
 * any other kind its u method.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEvent implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData loadData;

    public MediaLoadEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        MediaLoadData mediaLoadData = this.loadData;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // ListenerSet calls invoke once per registered listener; an object that is not an
        // AnalyticsListener throws ClassCastException here.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (i) {
            case 0:
                analyticsListener.n(eventTime, mediaLoadData);
                return;
            default:
                analyticsListener.u(eventTime, mediaLoadData);
                return;
        }
    }
}
