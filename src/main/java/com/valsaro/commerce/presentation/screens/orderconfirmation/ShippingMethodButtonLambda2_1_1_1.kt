package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o
import kotlin.text.T

internal class ShippingMethodButtonLambda2_1_1_1(
    private val estimatedShipDateLabel: String,
) {
    public operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The label goes through T before reaching o, unlike the ship-date lambda, which passes
        // its string directly.
        semantics.o(estimatedShipDateLabel.T("**%@**", "", false))
    }
}
