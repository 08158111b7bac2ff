/*
 * Adapts the DefaultAnalyticsCollector constructor into a Guava Function: each call takes a Clock
 * as its input and builds a new collector from it.
 */
package app.callbacks;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.common.base.Function;

public final class AnalyticsCollectorFactory implements Function {

    @Override
    public final Object apply(Object input) {
        return new DefaultAnalyticsCollector((Clock) input);
    }
}
