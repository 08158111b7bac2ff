/*
 * Semantics block that sets contentDescription to the to date it was built with, for the second
 * text of the date range.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class DateSelectionToSemantics(
    private val toDate: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = toDate
    }
}
