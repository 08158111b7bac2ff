/*
 * Packs an event time, a Format and a DecoderReuseEvaluation so a ListenerSet can replay them to
 * each AnalyticsListener through invoke. The mode fixed at construction picks which of two static
 * DefaultAnalyticsCollector callbacks receives the stored values together with the listener.
 */
package app.callbacks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    /**
     * Selects the callback: 0 routes to F, any other value to d.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        int mode = this.mode;
        Format format = this.format;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        DecoderReuseEvaluation decoderReuseEvaluation = this.evaluation;
        // The listener argument is cast to AnalyticsListener, so a ListenerSet holding another
        // type fails with ClassCastException.
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.F(eventTime, format, decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.d(eventTime, format, decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
        }
    }
}
