/*
 * Cancel handler for the remove-accessory prompt that clears the shared visibility flag and then
 * reports a modal-interaction analytics event for the cancel choice.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.cart.CartEvent.OnAnalyticEventModalInteraction

internal class RemoveAccessoryItemCancelAction(
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>,
    private val onEvent: (event: CartEvent) -> Unit
) :  () -> Unit {
    override fun invoke() {
        // The flag is cleared before onEvent runs, so the prompt state is already closed when the
        // event is handled.
        isRemoveAccessoryItemFromCart.value = false
        onEvent(
            OnAnalyticEventModalInteraction(
                "Cancel",
                "Upgrade Remove This Item Cancelled",
                "Are You Sure You Want to Remove This Item?"
            )
        )
    }
}
