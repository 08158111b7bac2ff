/*
 * Closes the sheet from a tap by launching the animated hide and tracking in the given scope. It
 * then clears the shared inner flag without waiting for the animation to finish.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lambda extracted from: BottomSheetBoxContent
internal class HideSheetAndCloseAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: RedemptionViewModel,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        // Tracking runs only after hide() returns, so if the hide is cancelled, nothing is
        // tracked.
        coroutineScope.launch { HideSheetSuspendCloseAction(sheetState, viewModel).invoke() }
        showBottomSheet.value.value = false
    }
}
