/*
 * Keeps SwitchView's state, callback and changed mask, then calls the view again with the given
 * Composer, setting bit 0 of the mask to force the rerun.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs SwitchView with the captured arguments when its scope recomposes.
internal class SwitchViewRestart(
    private val uiState: AddABankState,
    private val onEvent: (event: AddABankEvent) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, ignored: Int) {
        SwitchView(uiState, onEvent, composer, updateChangedFlags(changed or 1))
    }
}
