package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ShippingMethodButtonLambda2_1_2_1(
    private val estimatedShipFromToDate: String,
) {
    public operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The date string becomes the content description as is, with no formatting step.
        semantics.contentDescription = estimatedShipFromToDate
    }
}
