/*
 * Turns the payment-address switch's new checked value into a UseAsPaymentAddress event for the
 * screen's handler.
 */
package com.valsaro.payment.ui.addacard

import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtSwitchView311(private val onEvent: (AddACardEvent) -> Unit) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        onEvent(AddACardEvent.UseAsPaymentAddress(isChecked))
    }
}
