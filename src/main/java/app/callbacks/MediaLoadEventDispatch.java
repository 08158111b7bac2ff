/*
 * Delivers one media-load analytics event, made of the event time, LoadEventInfo and
 * MediaLoadData, to each listener of a ListenerSet. The variant picks which of three static
 * DefaultAnalyticsCollector methods is called with these values and the listener. All fields are
 * final, so one instance can be invoked for any number of listeners with the same payload.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadEventDispatch implements ListenerSet.Event {
    /**
     * 0 selects I, 1 selects d0, and any other value selects y.
     */
    public final int variant;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventDispatch(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.variant = i;
        this.eventTime = eventTime;
        this.loadInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        LoadEventInfo loadEventInfo = this.loadInfo;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        // obj must be an AnalyticsListener; the three payload fields are passed unchanged to the
        // selected method.
        switch (this.variant) {
            case 0:
                DefaultAnalyticsCollector.I(eventTime, loadEventInfo, mediaLoadData, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.d0(eventTime, loadEventInfo, mediaLoadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.y(eventTime, loadEventInfo, mediaLoadData, (AnalyticsListener) obj);
                return;
        }
    }
}
