/*
 * Semantics lambda object that sets a node's content description to the title string it was
 * constructed with.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class PastDueCardTitleSemantics(private val title: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = title
    }
}
