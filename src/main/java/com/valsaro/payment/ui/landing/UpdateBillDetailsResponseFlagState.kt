/*
 * Sets the flag that asks for a subscriber info update call. The rest of the shared state is left
 * unchanged.
 */
package com.valsaro.payment.ui.landing

object UpdateBillDetailsResponseFlagState : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            initiateCallToUpdateSubscriberInfo = true
        )
    }

}
