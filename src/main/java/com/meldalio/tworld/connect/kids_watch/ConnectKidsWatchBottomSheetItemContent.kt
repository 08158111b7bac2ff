/*
 * Lets a caller build the bottom-sheet item's content once and compose it later without passing
 * arguments, by capturing a member, two callbacks, a pair-watch flag, the map UI state and an
 * index. Every field is read-only, so each invocation passes identical values.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import kotlin.Unit

// Composes ConnectKidsWatchBottomSheetItem again with the same arguments
class ConnectKidsWatchBottomSheetItemContent(
    private val groupMember: GroupMember,
    private val onItemClicked: (GroupMember) -> Unit,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val isFFPairWatchEnabled: Boolean,
    private val uiState: ConnectMapUIState,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must keep matching
        // ConnectKidsWatchBottomSheetItem's parameter list.
        ConnectKidsWatchBottomSheetItem(
            groupMember,
            onItemClicked,
            handleAction,
            isFFPairWatchEnabled,
            uiState,
            index
        )
    }
}
