/*
 * Immutable state: a loading flag and a nullable dashboard item, changed through copy().
 */
package com.meldalio.tworld.connect.onboarding

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

data class PrimaryDeviceCheckUIState(
    val isLoading: Boolean,
    val thing: ConnectDashboard.SyncupResponse.Item?
)
