package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block of the list item content.
 */
internal object TMOListItemContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no properties; as an object, every caller shares one instance.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
