/*
 * Wraps each new last-name text in an OnLastNameChanged event and passes it to onEvent.
 */
package com.valsaro.payment.ui.addabank

internal class NameFieldViewLastNameChanged(private val onEvent: (event: AddABankEvent) -> Unit) :
    Function1<String, Unit> {
    override fun invoke(updatedText: String) {
        onEvent(AddABankEvent.OnLastNameChanged(updatedText))
    }
}
