package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps
public class _com_meldalio_tworld_connect_history_location_history_detail_LocationHistoryDetailViewModel_HiltModules_KeyModule {}
