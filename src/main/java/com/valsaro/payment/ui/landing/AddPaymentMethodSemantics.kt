package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that applies the fixed label through SemanticsPropertiesKt.o.
 */
internal class AddPaymentMethodSemantics(
    private val label: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.o(semantics, label)
    }
}
