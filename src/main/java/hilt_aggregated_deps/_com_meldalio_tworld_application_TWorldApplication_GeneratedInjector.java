package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.meldalio.tworld.application.TWorldApplication_GeneratedInjector"
)
public class _com_meldalio_tworld_application_TWorldApplication_GeneratedInjector {}
