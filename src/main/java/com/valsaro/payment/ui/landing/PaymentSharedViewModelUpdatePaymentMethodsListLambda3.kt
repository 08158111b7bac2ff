/*
 * Sets dialogMessage to the localized dialog_error_title text obtained through the view model's
 * languageService, copying all other state fields unchanged.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString

internal class PaymentSharedViewModelUpdatePaymentMethodsListLambda3(
    private val viewModel: PaymentSharedViewModel
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            dialogMessage = viewModel.languageService.getFormattedString(R.string.dialog_error_title)
        )
    }
}
