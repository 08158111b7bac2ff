/*
 * Takes the same steps as HideSheetSuspendAction: it waits for the sheet to hide, then tracks the
 * drawer as closed, so it must be called from a coroutine.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.material3.SheetState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

// Suspend lambda extracted from: BottomSheetBoxContent
internal class HideSheetSuspendCloseAction(
    private val sheetState: SheetState,
    private val viewModel: RedemptionViewModel,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        viewModel.trackDrawerOpened(false.diap())
    }
}
