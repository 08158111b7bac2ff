/*
 * Builds accessibility semantics for a button-style accessory by giving the node the Button role
 * and a spoken description.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

private class CommerceStyledRadioButtonAccessorySemantics(
    private val accessory: TWStyledRadioGroupAccessory,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        // A null content description falls back to the visible label, and a non-Button accessory
        // makes the cast throw.
        semantics.contentDescription =
            (accessory as TWStyledRadioGroupAccessory.Button).let { it.contentDescription ?: it.label }
    }
}
