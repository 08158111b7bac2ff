/*
 * Sends OnNickNameFocusChanged to the event handler each time it is called.
 */
package com.valsaro.payment.ui.addacard

internal class AddCardView31(
    private val onEvent: (AddACardEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AddACardEvent.OnNickNameFocusChanged)
    }

}
