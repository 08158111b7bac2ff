/*
 * Semantics lambda that sets the content description to the app bar title, so accessibility
 * services read the same text the bar displays.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ChoosePaymentMethodTitleSemanticsLambda(
    private val choosePaymentMethodState: ChoosePaymentMethodState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = choosePaymentMethodState.appBarTitle
    }
}
