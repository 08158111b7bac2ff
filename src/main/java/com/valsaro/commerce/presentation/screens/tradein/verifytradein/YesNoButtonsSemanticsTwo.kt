/*
 * Semantics block that gives a node the button role for screen readers. As an object with no
 * fields, a single shared instance covers all uses.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

internal object YesNoButtonsSemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Sets Role.Button, the same as YesNoButtonsSemanticsOne.
        semanticsPropertyReceiver.role = Role.Button
    }
}
