package com.valsaro.payment.ui.landing

/**
 * a delegation util which copies [PaymentSharedState] with the selected payment method option
 */
class PaymentSharedViewModelOnEvent1(private val event: PaymentSharedEvent) : (PaymentSharedState) -> PaymentSharedState  {
    /**
     * The event must be OnPaymentMethodOptionSelected; any other subtype makes the cast throw
     * ClassCastException.
     */
    override fun invoke(it: PaymentSharedState) = it.copy(selectedPaymentMethodOptionIndex = (event as PaymentSharedEvent.OnPaymentMethodOptionSelected).index)
}
