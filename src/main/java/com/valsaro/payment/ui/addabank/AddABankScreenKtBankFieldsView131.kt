/*
 * Reports an account number focus change, then clears the focus flag.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.MutableState

internal class AddABankScreenKtBankFieldsView131(
    private val onEvent: (AddABankEvent) -> Unit,
    private val isFocused: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(): Unit {
        onEvent(AddABankEvent.OnAccountNumberFocusChanged)
        // The flag is cleared after the event is sent, and the focus-state callback sets it back
        // to true.
        isFocused.value = false
    }
}
