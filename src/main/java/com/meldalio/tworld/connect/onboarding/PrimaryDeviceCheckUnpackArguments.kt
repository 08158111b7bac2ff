/*
 * Wraps a sync-up dashboard item as a state-to-state function that returns a copy of the given UI
 * state with its thing set to that item.
 */
package com.meldalio.tworld.connect.onboarding

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

class PrimaryDeviceCheckUnpackArguments(val item: ConnectDashboard.SyncupResponse.Item) : (PrimaryDeviceCheckUIState) -> PrimaryDeviceCheckUIState {
    override fun invoke(state: PrimaryDeviceCheckUIState): PrimaryDeviceCheckUIState {
        return state.copy(
            thing = item
        )
    }
}
