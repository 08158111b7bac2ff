/*
 * Writes taxesFeesIncluded into the receiver's content description each time it runs;
 * YourPlanContentLambda attaches it to the taxes and fees line.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class TaxesFeesIncludedLambda(
    private val taxesFeesIncluded: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = taxesFeesIncluded
    }
}
