/*
 * Turns a no-argument focus callback into a NameOnBankFocusChanged event sent to onEvent.
 */
package com.valsaro.payment.ui.addabank

internal class NameFieldViewFocusChanged(private val onEvent: (event: AddABankEvent) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onEvent(AddABankEvent.NameOnBankFocusChanged)
    }
}
