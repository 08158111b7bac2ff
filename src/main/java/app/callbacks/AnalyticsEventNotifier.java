/*
 * Adapts one stored analytics event into a ListenerSet.Event, so a listener set can replay it to
 * each AnalyticsListener it holds, with switching_field deciding which call invoke makes on every
 * listener.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventNotifier implements ListenerSet.Event {
    /**
     * Only 0 forwards eventTime and exception through e; any other value just casts the listener
     * and calls getClass, which throws only if it is null or not an AnalyticsListener.
     */
    public final int switching_field;

    public final Exception exception;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventNotifier(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.switching_field = i;

        this.eventTime = eventTime;
        this.exception = exc;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.switching_field) {
            case 0: ((AnalyticsListener) obj).e(this.eventTime, exception);
                return;
            case 1: ((AnalyticsListener) obj).getClass();
                return;
            case 2: ((AnalyticsListener) obj).getClass();
                return;
            default: ((AnalyticsListener) obj).getClass();
                return;
        }
    }
}
