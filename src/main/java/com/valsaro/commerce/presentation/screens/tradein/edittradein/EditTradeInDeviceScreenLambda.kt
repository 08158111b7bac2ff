/*
 * Stores every argument of an EditTradeInDeviceScreen call so the screen can be invoked again as a
 * (Composer?, Int) function with the same state and callbacks.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class EditTradeInDeviceScreenLambda(
    private val onRemoveTradeIn: () -> Unit,
    private val onSelectionChanged: (Int) -> Unit,
    private val uiState: EditTradeInDeviceScreenState,
    private val modifier: Modifier,
    private val viewModel: EditTradeInDeviceScreenViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The argument order matches the content variant, with the flags and the composer first.
        // changedFlags gains bit 0, so 2 becomes 3, and defaultFlags is passed as it is.
        EditTradeInDeviceScreen(updateChangedFlags(changedFlags or 1), defaultFlags, composer, modifier, uiState, viewModel, onRemoveTradeIn, onSelectionChanged)
    }
}
