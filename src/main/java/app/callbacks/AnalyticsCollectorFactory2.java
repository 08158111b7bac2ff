/*
 * Adapts the Guava Function interface to build a fresh DefaultAnalyticsCollector from the Clock
 * passed to apply; any argument that is not a Clock fails the cast.
 */
package app.callbacks;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class AnalyticsCollectorFactory2 implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return new DefaultAnalyticsCollector((Clock) obj);
    }
}
