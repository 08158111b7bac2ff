/*
 * Wraps each first name text change in an event and passes it to the handler.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenKtNameFieldView121(
    private val onEvent: (AddABankEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(data: String): Unit {
        onEvent(AddABankEvent.OnFirstNameChanged(data))
    }
}
