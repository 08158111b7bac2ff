package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Used with clearAndSetSemantics; adds nothing, so the placeholder exposes no semantics.
 */
internal object PlaceholderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the placeholder's own semantics are cleared.
    }
}
