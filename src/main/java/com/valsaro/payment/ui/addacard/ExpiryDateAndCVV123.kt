/*
 * Forwards each CVV text change, unchanged, to the event handler as OnCVVChanged.
 */
package com.valsaro.payment.ui.addacard

internal class ExpiryDateAndCVV123(
    private val event: (AddACardEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        event(AddACardEvent.OnCVVChanged(text))
    }

}
