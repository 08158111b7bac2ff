/*
 * Forwards each nickname text change, unchanged, to the event handler as OnNickNameChanged.
 */
package com.valsaro.payment.ui.addacard

internal class AddCardView41(
    private val onEvent: (AddACardEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onEvent(AddACardEvent.OnNickNameChanged(text))
    }

}
