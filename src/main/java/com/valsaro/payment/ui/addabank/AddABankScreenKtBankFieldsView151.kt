/*
 * Wraps each account number text change in an event and sends it to the handler.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenKtBankFieldsView151(
    private val onEvent: (AddABankEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(data: String): Unit {
        onEvent(AddABankEvent.OnAccountNumberChanged(data))
    }
}
