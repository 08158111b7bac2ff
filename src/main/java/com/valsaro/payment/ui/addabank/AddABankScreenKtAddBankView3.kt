/*
 * Binds a state snapshot and a handler so the add-bank view can be composed with no arguments.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composable

internal class AddABankScreenKtAddBankView3(
    private val uiState: AddABankState,
    private val onEvent: (AddABankEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        AddBankView(uiState, onEvent)
    }
}
