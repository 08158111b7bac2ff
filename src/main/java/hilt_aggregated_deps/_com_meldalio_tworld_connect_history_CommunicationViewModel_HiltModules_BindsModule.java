package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.meldalio.tworld.connect.history.CommunicationViewModel_HiltModules.BindsModule"
)
public class _com_meldalio_tworld_connect_history_CommunicationViewModel_HiltModules_BindsModule {}
