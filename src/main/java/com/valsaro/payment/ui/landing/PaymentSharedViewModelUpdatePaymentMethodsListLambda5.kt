/*
 * Sets dialogMessage to the string the view model's languageService formats for a raw numeric
 * resource id, copying every other state field unchanged.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString

internal class PaymentSharedViewModelUpdatePaymentMethodsListLambda5(
    private val viewModel: PaymentSharedViewModel
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            dialogMessage = viewModel.languageService.getFormattedString(
                2132023920
            )
        )
    }
}
