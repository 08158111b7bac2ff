/*
 * Writes yourPlanDesc into the receiver's content description each time it runs, replacing any
 * description already set there.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class YourPlanDescLambda(
    private val yourPlanDesc: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = yourPlanDesc
    }
}
