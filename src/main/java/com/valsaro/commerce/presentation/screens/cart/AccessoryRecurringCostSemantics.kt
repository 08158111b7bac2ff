/*
 * Function object that sets a semantics receiver's content description to the accessory's
 * recurring cost text.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.commerce.presentation.screens.cart.AccessoryState

internal class AccessoryRecurringCostSemantics(
    val accessoryState: AccessoryState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Read from accessoryState each time it is invoked.
        semantics.contentDescription = accessoryState.accessoryRecurringCost
    }
}
