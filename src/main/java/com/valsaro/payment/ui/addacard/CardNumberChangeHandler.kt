/*
 * Forwards each card number text change, unchanged, to the handler as OnCardNumberChanged.
 */
package com.valsaro.payment.ui.addacard

internal class CardNumberChangeHandler(
    private val event: (AddACardEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        event(AddACardEvent.OnCardNumberChanged(text))
    }

}
