/*
 * Forwards each zipcode text change, unchanged, to the event handler as OnZipcodeChanged.
 */
package com.valsaro.payment.ui.addacard

internal class AddCardView21(
    private val onEvent: (AddACardEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onEvent(AddACardEvent.OnZipcodeChanged(text))
    }

}
