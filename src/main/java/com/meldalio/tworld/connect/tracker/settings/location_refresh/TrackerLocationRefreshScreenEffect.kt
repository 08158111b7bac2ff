package com.meldalio.tworld.connect.tracker.settings.location_refresh

import android.os.Bundle

/**
 * When args is null, the safe call skips the lookup without throwing.
 */
internal suspend fun TrackerLocationRefreshScreenEffect(
    viewModel: TrackerLocationRefreshViewModel,
    args: Bundle?
) {
    // The thing id is read from the arguments, but not used any further
    args?.getString("THING_ID")
}
