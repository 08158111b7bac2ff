/*
 * Draws the add-payment-method list entry from uiState.addPaymentMethodForPayBill, and routes each
 * event it emits to the view model's onEvent.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AddPaymentMethodItem(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        addPaymentMethod(uiState.addPaymentMethodForPayBill,
            PaymentSharedEventReferenceAlt(viewModel))
    }
}
