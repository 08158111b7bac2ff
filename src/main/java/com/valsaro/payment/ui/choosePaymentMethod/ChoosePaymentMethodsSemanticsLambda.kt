/*
 * Sets the accessibility content description of the node it is applied to, using the continue
 * button title read from ChoosePaymentMethodState at invocation.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ChoosePaymentMethodsSemanticsLambda(
    private val choosePaymentMethodState: ChoosePaymentMethodState
) :  (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver): Unit {
        semantics.contentDescription = choosePaymentMethodState.continueBtnTitle
    }
}
