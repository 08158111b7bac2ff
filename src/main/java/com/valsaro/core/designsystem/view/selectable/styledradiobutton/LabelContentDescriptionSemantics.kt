/*
 * Semantics block that sets the content description to labelContentDescription when it is
 * non-null, and otherwise to label; for example, null and "Card" give "Card".
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class LabelContentDescriptionSemantics(
    private val labelContentDescription: String?,
    private val label: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = labelContentDescription ?: label
    }
}
