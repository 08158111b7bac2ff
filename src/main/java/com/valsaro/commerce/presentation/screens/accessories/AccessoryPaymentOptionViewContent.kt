/*
 * Keeps the current payment choice and its selection callback and passes both unchanged to
 * AccessoryPaymentOptionView when invoke runs inside a composition.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

/**
 * adapter for [AccessoryPaymentOptionView] function call.
 */
class AccessoryPaymentOptionViewContent(
    private val paymentOption: Boolean?,
    private val onPaymentSelection: (Boolean) -> Unit,
){
    /**
     * Invokes the PaymentOption view
     */
    @Composable
    fun invoke() {
        // A null paymentOption is passed through as is.
        AccessoryPaymentOptionView(
            paymentOption = paymentOption,
            onPaymentSelection = onPaymentSelection,
        )
    }
}
