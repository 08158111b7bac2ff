/*
 * Gives the node the Button role, so accessibility services report it as a button.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TradeInDeviceViewRoleSemantics : (SemanticsPropertyReceiver) -> Unit by {
    it.role = Role.Button
}
