/*
 * Keeps NameFieldView's state, focus manager, event callback and changed mask, so Compose can call
 * the view again with a new Composer as a restart lambda.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager

// Re-runs NameFieldView with the captured arguments when its scope recomposes.
internal class NameFieldViewRestart(
    private val uiState: AddABankState,
    private val focusManager: FocusManager,
    private val onEvent: (event: AddABankEvent) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, ignored: Int) {
        // Setting bit 0 marks this call as forced, so NameFieldView runs again instead of
        // skipping.
        NameFieldView(uiState, focusManager, onEvent, composer, updateChangedFlags(changed or 1))
    }
}
