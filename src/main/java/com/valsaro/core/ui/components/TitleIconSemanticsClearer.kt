package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics properties; used to clear the title icon's semantics.
internal object TitleIconSemanticsClearer : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The body is empty, so nothing is added back after the title icon's semantics are cleared.
     */
    override operator fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
