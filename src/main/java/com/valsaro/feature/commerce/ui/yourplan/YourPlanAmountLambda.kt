/*
 * Writes yourPlanAmount into the receiver's content description each time it runs;
 * YourPlanContentLambda attaches it to the plan header text.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class YourPlanAmountLambda(
    private val yourPlanAmount: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = yourPlanAmount
    }
}
