/*
 * Semantics block that applies a caller-supplied content description to a node.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class CommerceStyledRadioButtonClearSemantics(
    private val contentDes: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // An empty string is skipped, so no description is set from it.
        if (contentDes.isNotEmpty()) {
            clearAndSetSemantics.contentDescription = contentDes
        }
    }
}
