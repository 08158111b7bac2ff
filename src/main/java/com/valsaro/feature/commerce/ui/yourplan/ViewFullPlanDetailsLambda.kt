/*
 * Writes viewFullPlanDetails into the receiver's content description each time it runs;
 * YourPlanContentLambda attaches it to the full plan details title.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ViewFullPlanDetailsLambda(
    private val viewFullPlanDetails: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = viewFullPlanDetails
    }
}
