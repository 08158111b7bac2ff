/*
 * Suspends until the sheet's hide animation ends, then tracks the drawer as closed; if hide
 * throws, as on cancellation, nothing is tracked.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.material3.SheetState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

// Suspend lambda extracted from: BackKeyDismissHandler
internal class HideSheetSuspendAction(
    private val sheetState: SheetState,
    private val viewModel: RedemptionViewModel,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        viewModel.trackDrawerOpened(false.diap())
    }
}
