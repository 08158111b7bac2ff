/*
 * Replays an EditTradeInDeviceScreenContent call with the state and callbacks captured at
 * construction, exposed as a (Composer?, Int) function.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class EditTradeInDeviceScreenContentLambda(
    private val onRemoveTradeIn: () -> Unit,
    private val uiState: EditTradeInDeviceScreenState,
    private val onSelectionChanged: (Int) -> Unit,
    private val modifier: Modifier,
    private val viewModel: EditTradeInDeviceScreenViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The callee takes the flags and the composer first, then the modifier, uiState, viewModel
        // and the two callbacks, which is not the constructor's order. Bit 0 of changedFlags is
        // set first, so 4 becomes 5.
        EditTradeInDeviceScreenContent(updateChangedFlags(changedFlags or 1), defaultFlags, composer, modifier, uiState, viewModel, onRemoveTradeIn, onSelectionChanged)
    }
}
