/*
 * Wraps a label and event callback as a composable lambda object that renders AddPaymentMethod
 * with them.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composable

internal class AddPaymentMethodContent(
    private val label: String,
    private val onEvent: (PaymentSharedEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddPaymentMethod(label, onEvent)
    }
}
