package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Used with clearAndSetSemantics; it adds nothing, so the text exposes no semantics.
 */
internal object TextFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the text's own semantics are cleared.
    }
}
