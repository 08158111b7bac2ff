/*
 * ListenerSet event that carries an EventTime, a string and two long values and hands them to an
 * AnalyticsListener through DefaultAnalyticsCollector.q0 when kind is 0, and through R for every
 * other kind.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsStringEvent implements ListenerSet.Event {
    public final int kind;
    public final long first;
    public final long second;
    public final String name;
    public final EventTime eventTime;

    /**
     * j is stored as first and j2 as second, and the kind comes last.
     */
    public AnalyticsStringEvent(EventTime eventTime, String str, long j, long j2, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.name = str;
        this.first = j;
        this.second = j2;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        EventTime eventTime = this.eventTime;
        String str = this.name;
        long j = this.first;
        long j2 = this.second;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.q0(eventTime, str, j, j2, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.R(eventTime, str, j, j2, (AnalyticsListener) obj);
                return;
        }
    }
}
