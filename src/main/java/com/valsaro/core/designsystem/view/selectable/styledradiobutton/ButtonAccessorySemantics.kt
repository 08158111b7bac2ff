/*
 * Semantics block for a Button accessory that gives the node the Button role. It uses
 * secondaryLabel as the content description and falls back to label when that is null. A
 * non-Button accessory throws ClassCastException.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class ButtonAccessorySemantics(
    private val accessory: TMOStyledRadioGroupAccessory
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        semantics.contentDescription = (accessory as TMOStyledRadioGroupAccessory.Button).secondaryLabel ?: accessory.label
    }
}
