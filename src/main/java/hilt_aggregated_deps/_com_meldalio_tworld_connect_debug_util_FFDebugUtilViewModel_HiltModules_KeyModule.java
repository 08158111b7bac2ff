package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.meldalio.tworld.connect.debug_util.FFDebugUtilViewModel_HiltModules.KeyModule"
)
public class _com_meldalio_tworld_connect_debug_util_FFDebugUtilViewModel_HiltModules_KeyModule {}
