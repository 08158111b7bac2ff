/*
 * Semantics block that sets the node's accessibility description to the last-four-digits text it
 * was built with.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class PaymentDetailLast4Semantics(
    private val last4DigitsWithDesc: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = last4DigitsWithDesc
    }
}
