package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applies the app bar title from the held state to the semantics receiver it is called with.
 */
class ChoosePaymentMethodTitleSemanticsLambda(
    private val choosePaymentMethodState: ChoosePaymentMethodState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.o(p1, choosePaymentMethodState.appBarTitle)
    }
}
