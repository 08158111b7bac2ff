/*
 * Binds a state snapshot, a focus manager and an event handler so the bank fields view can be
 * composed later with no arguments.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

internal class AddABankScreenKtBankFieldsView2(
    private val uiState: AddABankState,
    private val focusManager: FocusManager,
    private val onEvent: (AddABankEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        BankFieldsView(uiState, focusManager, onEvent)
    }
}
