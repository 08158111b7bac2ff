/*
 * Puts the localized select-payment-method prompt into dialogMessage, resolving it through the
 * view model's languageService each time the reducer is invoked, with other fields copied
 * unchanged.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString

internal class PaymentSharedViewModelUpdatePaymentMethodsListLambda4(
    private val viewModel: PaymentSharedViewModel
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            dialogMessage = viewModel.languageService.getFormattedString(
                R.string.dialog_select_payment_method_message
            )
        )
    }
}
