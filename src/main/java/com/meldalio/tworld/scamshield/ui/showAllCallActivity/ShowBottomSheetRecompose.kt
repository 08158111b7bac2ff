/*
 * Holds the four arguments ShowBottomSheet needs and replays them in a composable call, so the
 * sheet can be passed around as a parameterless function object.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.Composable
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

/**
 * Calls ShowBottomSheet again with the captured arguments.
 */
internal class ShowBottomSheetRecompose(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val ssValues: ScamShieldValues,
    private val recentActivityList: List<CallLogModelWithProfilePic>,
    private val uiState: ShowCallActivityState,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must keep matching the parameter
        // order ShowBottomSheet declares.
        ShowBottomSheet(
            handleAction,
            ssValues,
            recentActivityList,
            uiState,
        )
    }
}
