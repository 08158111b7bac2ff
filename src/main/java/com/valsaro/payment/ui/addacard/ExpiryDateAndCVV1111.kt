/*
 * Sends OnExpirationDateFocusChanged to the event handler each time it is called.
 */
package com.valsaro.payment.ui.addacard

internal class ExpiryDateAndCVV1111(
    private val event: (AddACardEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(AddACardEvent.OnExpirationDateFocusChanged)
    }

}
