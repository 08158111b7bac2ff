package com.meldalio.tworld.connect.kids_watch

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember

// Content slot that shows the card details of a kids watch group member
class DetailKidsWatchCardDetailsContent(
    private val groupMember: GroupMember,
    private val watchStatusColor: Long,
    private val uiState: ConnectMapUIState,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Arguments are fixed at construction; a changed uiState needs a new instance before it
        // shows.
        DetailKidsWatchCardDetails(groupMember, Color(watchStatusColor), uiState, index)
    }
}
