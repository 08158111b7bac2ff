package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that applies the fixed label as its contentDescription.
 */
internal class AddPaymentMethodSemantics(
    private val label: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = label
    }
}
