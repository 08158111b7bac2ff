/*
 * Composable lambda that captures the shared and choose-payment-method view models and renders
 * ChoosePaymentMethods with both each time it is invoked.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import com.valsaro.payment.ui.landing.PaymentSharedViewModel

class ChoosePaymentMethodsScreenLambda(
    private val viewModel: PaymentSharedViewModel,
    private val choosePaymentMethodViewModel: ChoosePaymentMethodViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChoosePaymentMethods(viewModel, choosePaymentMethodViewModel)
    }
}
