/*
 * Media3 listener-set event that delivers a stored event time and format to each
 * AnalyticsListener, calling one of two listener methods according to kind.
 */
package app.callbacks;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsFormatEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final int kind;
    
    @Override
    public final void invoke(final Object obj) {
        switch (kind) {
            case 0:
                final AnalyticsListener listener1 = (AnalyticsListener) obj;
                listener1.I(eventTime, format);
                break;
            default:
                final AnalyticsListener listener2 = (AnalyticsListener) obj;
                listener2.c(eventTime, format);
        }
    }
    
    public AnalyticsFormatEvent(final AnalyticsListener.EventTime ets, final Format f, final DecoderReuseEvaluation decoderReuseEvaluation, final int kind) {
        this.kind = kind;
        eventTime = ets;
        format = f;
    }
}
