/*
 * Sets the accessibility content description to the landing state's payment-method text, which it
 * reads from the State whenever it is invoked.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class PaymentMethodSemantics(private val landingState: State<LandingState>) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = landingState.value.paymentMethod
    }
}
