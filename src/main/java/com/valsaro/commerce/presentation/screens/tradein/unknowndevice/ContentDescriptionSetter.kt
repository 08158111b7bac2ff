/*
 * Callable semantics block that writes the text given at construction as the content description
 * of whichever semantics receiver it is invoked on.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ContentDescriptionSetter(
    private val accessibilityText: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = accessibilityText
    }
}
