/*
 * Sets the receiver's content description to the captured state's shippingOption, read anew on
 * each call, not when constructed.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ShippingMethodButtonLambda2_2(
    private val state: OrderConfirmationUiState,
) {
    public operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = state.shippingOption
    }
}
