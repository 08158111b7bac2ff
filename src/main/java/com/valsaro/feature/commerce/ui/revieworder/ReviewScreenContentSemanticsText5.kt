/*
 * Semantics block that sets the node's content description to the text passed in, unchanged,
 * without setting a role.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ReviewScreenContentSemanticsText5(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = text
    }
}
