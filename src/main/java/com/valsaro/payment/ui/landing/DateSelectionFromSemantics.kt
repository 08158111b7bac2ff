/*
 * Semantics block that sets contentDescription to the from date it was built with, for the first
 * text of the date range.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class DateSelectionFromSemantics(
    private val fromDate: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = fromDate
    }
}
