/*
 * Turns a Clock into a value built from the held AnalyticsCollector, using one of two static
 * ExoPlayer.Builder helpers chosen by the type tag fixed at construction.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class AnalyticsFunction implements Function {
    public final int type;
    public final AnalyticsCollector collector;

    public AnalyticsFunction(AnalyticsCollector analyticsCollector, int type) {
        this.type = type;
        this.collector = analyticsCollector;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int type = this.type;
        AnalyticsCollector analyticsCollector = this.collector;
        // Type 0 goes to Builder.r, and every other value goes to Builder.b. A non-Clock input
        // throws ClassCastException.
        switch (type) {
            case 0:
                return ExoPlayer.Builder.r(analyticsCollector, (Clock) obj);
            default:
                return ExoPlayer.Builder.b(analyticsCollector, (Clock) obj);
        }
    }
}
