/*
 * A semantics block that sets the receiving node's content description to the amount string given
 * at construction.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class TotalAmountCardAmountSemantics(
    private val amount: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = amount
    }
}
