/*
 * Captures a member, a status colour stored as a Long, the map UI state and an index, and turns
 * the Long into a Compose Color only when composed.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember

// Composes DetailKidsWatchCardDetails again with the same arguments
class DetailKidsWatchCardDetailsRecompose(
    private val groupMember: GroupMember,
    private val watchStatusColor: Long,
    private val uiState: ConnectMapUIState,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Color(Long) reads the value as packed ARGB, so 0xFF00FF00 gives opaque green.
        DetailKidsWatchCardDetails(groupMember, Color(watchStatusColor), uiState, index)
    }
}
