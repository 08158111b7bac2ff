/*
 * Builds a semantics lambda that announces the payment info and the last four digits together as
 * one content description.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets payment info and last four digits as content description
 */
private class PaymentInfoSemanticsAction(
    private val paymentInfo: String,
    private val last4DigitsText: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The literal word Star sits between the two values, so "Card" and "1234" give "Card Star
        // 1234".
        semantics.contentDescription = "$paymentInfo Star $last4DigitsText"
    }
}
