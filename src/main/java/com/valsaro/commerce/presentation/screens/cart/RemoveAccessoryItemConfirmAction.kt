/*
 * Confirm handler that closes the remove-accessory prompt and sends OnRemoveItemClick for the
 * captured item, with an empty first argument and the item's id.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.presentation.screens.cart.CartEvent.OnRemoveItemClick

internal class RemoveAccessoryItemConfirmAction(
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>,
    private val onEvent: (event: CartEvent) -> Unit,
    private val item: AccessoryState
) :  () -> Unit {
    override fun invoke() {
        isRemoveAccessoryItemFromCart.value = false
        // The third argument tells whether a monthly amount is due. For example, monthlyDue 0.0
        // sends false, while 12.5 sends true.
        onEvent(
            OnRemoveItemClick(
                "",
                item.id,
                // Boxed comparison: true for any value other than exactly 0.0
                !item.monthlyDue.equals(0.0)
            )
        )
    }
}
