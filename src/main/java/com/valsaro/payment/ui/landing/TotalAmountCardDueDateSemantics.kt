/*
 * A semantics block that gives the receiving node the due-date string as its content description,
 * replacing any description set earlier on that node.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class TotalAmountCardDueDateSemantics(
    private val dueDate: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = dueDate
    }
}
