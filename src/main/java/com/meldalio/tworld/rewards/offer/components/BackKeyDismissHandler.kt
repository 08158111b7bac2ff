/*
 * Handles the back key for the sheet by launching a coroutine that hides the sheet and then tracks
 * the close, while clearing the shared inner visibility flag at once. Because launch returns
 * immediately, the flag turns false before the hide animation ends.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lambda extracted from: RedemptionOfferScreen
internal class BackKeyDismissHandler(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: RedemptionViewModel,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) : (KeyEvent) -> Boolean {
    /**
     * Returns true only for Key.Back, consuming that event; every other key is left for other
     * handlers.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.Back) {
            // hide() suspends, so it has to run inside the coroutine scope rather than in this
            // non-suspending key handler.
            coroutineScope.launch { HideSheetSuspendAction(sheetState, viewModel).invoke() }
            showBottomSheet.value.value = false
            return true
        }
        return false
    }
}
