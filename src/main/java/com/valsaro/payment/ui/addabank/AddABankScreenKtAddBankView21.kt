/*
 * Turns each new nickname text into a change event and passes it to the handler.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenKtAddBankView21(
    private val onEvent: (AddABankEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(data: String): Unit {
        onEvent(AddABankEvent.OnNickNameChanged(data))
    }
}
