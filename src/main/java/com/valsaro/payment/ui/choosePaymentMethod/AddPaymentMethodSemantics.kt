/*
 * Reusable semantics block, written as a function object, that sets a node's accessibility content
 * description to the given add-payment-method text.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class AddPaymentMethodSemantics(val addPaymentMethod: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = addPaymentMethod
    }
}
