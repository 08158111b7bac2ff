/*
 * Semantics block that marks a node as a button for accessibility services. Being a stateless
 * singleton object, one instance serves every place it is used.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

internal object YesNoButtonsSemanticsOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Sets Role.Button, the same as YesNoButtonsSemanticsTwo.
        semanticsPropertyReceiver.role = Role.Button
    }
}
