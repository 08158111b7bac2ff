/*
 * Binds a group member, the map UI state and an event handler to
 * bottomSheetDetailHeaderForUserPhoneLocation, so this header can be passed as a plain composable
 * lambda and drawn when invoked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

private class BottomSheetDetailHeaderForUserPhoneLocationContent(
    private val data: ConnectDashboard.GroupMember,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        bottomSheetDetailHeaderForUserPhoneLocation(
            uiState = uiState,
            thing = data,
            handleAction = handleAction
        )
    }
}
