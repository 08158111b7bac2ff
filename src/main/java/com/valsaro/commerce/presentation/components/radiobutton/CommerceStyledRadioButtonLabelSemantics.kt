/*
 * Semantics block that gives a radio button label its spoken description.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class CommerceStyledRadioButtonLabelSemantics(
    private val labelContentDescription: String?,
    private val label: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null override falls back to the visible label; for example, null with label "Card"
        // announces "Card".
        semantics.contentDescription = labelContentDescription ?: label
    }
}
