/*
 * Stores the header, payment info, last four digits and card type so that a PaymentInfoView call
 * can be held as an object and run later through Invoke. Invoke passes each field straight to the
 * parameter with the same name.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import com.valsaro.paymentinterface.util.CardType

/**
 * Compose function call wrapper class that re-invokes PaymentInfoView.
 */
private class PaymentInfoViewCall(
    private val headerText: String,
    private val paymentInfo: String,
    private val last4DigitsText: String,
    private val cardType: CardType
) {
    @Composable
    fun Invoke() {
        PaymentInfoView(
            headerText = headerText,
            paymentInfo = paymentInfo,
            last4DigitsText = last4DigitsText,
            cardType = cardType
        )
    }
}
