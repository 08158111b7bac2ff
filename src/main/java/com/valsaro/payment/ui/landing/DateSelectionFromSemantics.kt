package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Start-date semantics; remember(fromDate) reuses one instance until fromDate changes.
 */
internal class DateSelectionFromSemantics(
    private val fromDate: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.o(semantics, fromDate)
    }
}
