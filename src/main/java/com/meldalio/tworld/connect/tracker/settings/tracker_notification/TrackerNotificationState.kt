/*
 * Immutable notification screen state: a loading flag and optional tracker details, both empty by
 * default.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker

data class TrackerNotificationState(
    val loading: Boolean = false,
    val trackerDetails: Tracker? = null,
)
