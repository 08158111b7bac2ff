package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps
public class _com_meldalio_tworld_connect_debug_util_FFDebugUtilViewModel_HiltModules_BindsModule {}
