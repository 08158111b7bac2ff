/*
 * Key listener for the card number field that reports Backspace as OnCardNumberEdited in the
 * EditInSessionCard flow while the number is not yet marked edited.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.valsaro.paymentinterface.models.PaymentFlow

internal class CardNumberKeyHandler(
    private val paymentFlow: PaymentFlow,
    private val isCardNumberEdited: Boolean,
    private val event: (AddACardEvent) -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.Backspace) {
            // isCardNumberEdited is fixed at construction, so every Backspace sends the event
            // until a handler is built with the updated flag.
            if (paymentFlow == PaymentFlow.EditInSessionCard && !isCardNumberEdited) {
                event(AddACardEvent.OnCardNumberEdited())
            }
        }
        // Returning false leaves the key unconsumed, so the field still deletes the character.
        return false
    }

}
