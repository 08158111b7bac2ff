/*
 * Draws the sheet's drag handle inside a box that closes the sheet when tapped. The tap action
 * gets the same scope, sheet state, view model and nested flag, so a tap closes the sheet the same
 * way: animated hide, tracking, and the flag cleared.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import kotlinx.coroutines.CoroutineScope

// Lambda extracted from: RedemptionOfferScreen
internal class BottomSheetBoxContent(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: RedemptionViewModel,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) {
    @Composable
    operator fun invoke() {
        // A new action object is built on each recomposition; it only holds references to the
        // values passed in.
        Box(modifier = Modifier.clickable(onClick = HideSheetAndCloseAction(coroutineScope, sheetState, viewModel, showBottomSheet))) {
            BottomSheetDefaults.DragHandle()
        }
    }
}
