/*
 * Holds the settings screen's tracker name and parsed device detail; either can be null.
 */
package com.meldalio.tworld.connect.tracker.setting

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

data class TrackerSettingState(
    val trackerName: String?,
    val trackerDetails: TrackerDeviceDetail?
)
