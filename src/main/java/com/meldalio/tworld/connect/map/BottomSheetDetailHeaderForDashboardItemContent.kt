/*
 * Captures a group member, the map UI state and optional watch details, and renders them through
 * bottomSheetDetailHeaderForDashboardItem when invoked as composable content.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

private class BottomSheetDetailHeaderForDashboardItemContent(
    private val data: ConnectDashboard.GroupMember,
    private val mapUIState: ConnectMapUIState,
    private val watchDetails: KidsWatch?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // watchDetails may be null and goes through unchecked as tracker.
        bottomSheetDetailHeaderForDashboardItem(
            thing = data,
            uiState = mapUIState,
            tracker = watchDetails
        )
    }
}
