/*
 * Sends a last name focus change to the event handler as a no-argument callback.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenKtNameFieldView131(
    private val onEvent: (AddABankEvent) -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit {
        onEvent(AddABankEvent.OnLastNameFocusChanged)
    }
}
