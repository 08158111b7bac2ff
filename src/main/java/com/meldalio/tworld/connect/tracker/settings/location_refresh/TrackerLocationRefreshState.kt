/*
 * Screen state: loading starts false and tracker details stay null until set.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker

data class TrackerLocationRefreshState(
    val loading: Boolean = false,
    val trackerDetails: Tracker? = null
)
