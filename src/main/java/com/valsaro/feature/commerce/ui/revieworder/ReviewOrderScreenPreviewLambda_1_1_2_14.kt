/*
 * Preview semantics lambda that sets a fixed emergency-address label, with its parenthesized code,
 * as the node's content description.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ReviewOrderScreenPreviewLambda_1_1_2_14 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Emergency address (EP11)"
    }
}
