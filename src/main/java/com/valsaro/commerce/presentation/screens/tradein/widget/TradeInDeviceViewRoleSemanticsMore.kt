/*
 * Applies the same Button role semantics as TradeInDeviceViewRoleSemantics, but as a separate
 * singleton instance.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TradeInDeviceViewRoleSemanticsMore : (SemanticsPropertyReceiver) -> Unit by {
    it.role = Role.Button
}
