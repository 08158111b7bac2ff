/*
 * Semantics block that sets a node's content description to the complete address string captured
 * when it was constructed.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ReviewScreenContentSemanticsAddress6(private val completeAddress: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Only the description is set here, and no role is assigned, unlike the button semantics
        // blocks in this package.
        semanticsPropertyReceiver.contentDescription = completeAddress
    }
}
