package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.meldalio.tworld.connect.kids_watch.activity.ActivityViewModel_HiltModules.KeyModule"
)
public class _com_meldalio_tworld_connect_kids_watch_activity_ActivityViewModel_HiltModules_KeyModule {}
