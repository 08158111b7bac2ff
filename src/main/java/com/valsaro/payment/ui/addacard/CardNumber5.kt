/*
 * Holds every argument of the CardNumber composable and passes them through when invoked, so the
 * call can be set up ahead of time and run later inside composition.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.CardType

internal class CardNumber5(
    private val cardNumber: String,
    private val cardType: CardType,
    private val isEditCard: Boolean,
    private val cardNumberError: String?,
    private val paymentFlow: PaymentFlow,
    private val isCardNumberEdited: Boolean,
    private val focusManager: FocusManager,
    private val event: (AddACardEvent) -> Unit
) {
    @Composable
    fun invoke() {
        // Arguments are passed by position, so their order must match CardNumber's parameters;
        // swapping the two Booleans would still compile.
        CardNumber(
            cardNumber,
            cardType,
            isEditCard,
            cardNumberError,
            paymentFlow,
            isCardNumberEdited,
            focusManager,
            event
        )
    }

}
