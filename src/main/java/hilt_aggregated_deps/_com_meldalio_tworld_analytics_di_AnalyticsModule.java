package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "com.meldalio.tworld.analytics.di.AnalyticsModule"
)
public class _com_meldalio_tworld_analytics_di_AnalyticsModule {}
