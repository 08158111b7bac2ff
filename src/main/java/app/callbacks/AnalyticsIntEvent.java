/*
 * ListenerSet event that delivers one EventTime, an int and a boolean to an AnalyticsListener
 * through one of three static DefaultAnalyticsCollector helpers, picked by kind: 0 uses b, 1 uses
 * c0 and any other value uses X.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsIntEvent implements ListenerSet.Event {
    public final int kind;
    public final boolean discontinuity;
    public final EventTime eventTime;
    public final int windowIndex;

    /**
     * This three-argument form always sets kind 0.
     */
    public AnalyticsIntEvent(EventTime eventTime, int i, boolean z) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.windowIndex = i;
        this.discontinuity = z;
    }

    /**
     * This form takes the boolean before the int, the reverse of the other constructor, and takes
     * the kind last.
     */
    public AnalyticsIntEvent(EventTime eventTime, boolean z, int i, int i2) {
        this.kind = i2;
        this.eventTime = eventTime;
        this.discontinuity = z;
        this.windowIndex = i;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        int i2 = this.windowIndex;
        EventTime eventTime = this.eventTime;
        boolean z = this.discontinuity;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.b(eventTime, i2, z, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.c0(eventTime, i2, z, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.X(eventTime, i2, z, (AnalyticsListener) obj);
                return;
        }
    }
}
