/*
 * Wraps each routing number text change in an event and sends it to the handler.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenKtBankFieldsView121(
    private val onEvent: (AddABankEvent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(data: String): Unit {
        onEvent(AddABankEvent.OnRoutingNumberChanged(data))
    }
}
