/*
 * Preview semantics lambda that assigns a fixed sample street string as the node's content
 * description, like the other sample-address lambdas.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ReviewOrderScreenPreviewLambda_1_1_2_12_1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "123 main st"
    }
}
