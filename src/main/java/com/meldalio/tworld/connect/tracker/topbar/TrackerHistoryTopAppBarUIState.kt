/*
 * Immutable snapshot that the tracker history top bar renders: the tracker name, its tabs, the
 * selected tab route, the device id and the parsed device details.
 */
package com.meldalio.tworld.connect.tracker.topbar

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination

data class TrackerHistoryTopAppBarUIState(
    val selectedTrackerName: String,
    val tabList: List<TWAppBarTabDestination>,
    val selectedTab: String,
    val deviceId: String,
    val trackerDeviceDetails: TrackerDeviceDetail?
)
