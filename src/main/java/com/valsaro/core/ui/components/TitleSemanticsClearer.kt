package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics properties; used to clear the title's semantics.
internal object TitleSemanticsClearer : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The body is empty, so nothing is added back after the title's semantics are cleared.
     */
    override operator fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
