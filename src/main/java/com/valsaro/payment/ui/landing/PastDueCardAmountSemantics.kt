/*
 * Semantics lambda object that sets a node's content description to the amount string it was
 * constructed with.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class PastDueCardAmountSemantics(private val amount: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = amount
    }
}
