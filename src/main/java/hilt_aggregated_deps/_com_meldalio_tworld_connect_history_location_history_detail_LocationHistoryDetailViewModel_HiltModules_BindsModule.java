package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.meldalio.tworld.connect.history.location_history_detail.LocationHistoryDetailViewModel_HiltModules.BindsModule"
)
public class _com_meldalio_tworld_connect_history_location_history_detail_LocationHistoryDetailViewModel_HiltModules_BindsModule {}
