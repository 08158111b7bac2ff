/*
 * Singleton semantics block that marks a node as an accessibility heading, so screen readers can
 * jump to it.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object ChoosePaymentAddCardAndBankSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
