/*
 * Replays one analytics notification to each AnalyticsListener it is invoked on. The event time,
 * flag and int it passes on are captured when the event is created, and the type tag decides what
 * invoke does.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsListenerEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int value;

    /**
     * Only types other than 0 and 1 ever read value and flag.
     */
    public AnalyticsListenerEvent(AnalyticsListener.EventTime eventTime, boolean flag, int value, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = flag;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Types 0 and 1 only check that the listener is non-null, since getClass throws
        // NullPointerException on null, and deliver nothing. Every other type passes value,
        // eventTime and flag to B.
        switch (this.type) {
            case 0:
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).B(this.value, this.eventTime, this.flag);
                return;
        }
    }
}
