/*
 * Opens the edit flow for a saved payment method and picks the bank or card screen from the
 * instrument it holds.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedEvent

class ChoosePaymentMethodNavigateToEditLambda(
    private val onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
) : (PaymentMethodList) -> Unit {
    override fun invoke(paymentMethod: PaymentMethodList) {
        // A non-null bankAccount marks a bank method. Any method without one goes to the card
        // screen, and both routes set isEditFlow and pass the method along.
        if (paymentMethod.paymentInstrument.bankAccount != null) {
            onPaymentSharedEvent(
                PaymentSharedEvent.OnNavigateToAddABank(
                    isEditFlow = true,
                    paymentMethodList = paymentMethod,
                ),
            )
        } else {
            onPaymentSharedEvent(
                PaymentSharedEvent.OnNavigateToAddACard(
                    isEditFlow = true,
                    paymentMethodList = paymentMethod,
                ),
            )
        }
    }
}
