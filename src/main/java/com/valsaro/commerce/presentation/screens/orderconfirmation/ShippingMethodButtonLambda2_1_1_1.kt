package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ShippingMethodButtonLambda2_1_1_1(
    private val estimatedShipDateLabel: String,
) {
    public operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The label's "**%@**" placeholder is removed before it becomes the description, unlike
        // the ship-date lambda, which passes its string directly.
        semantics.contentDescription = estimatedShipDateLabel.replace("**%@**", "", false)
    }
}
