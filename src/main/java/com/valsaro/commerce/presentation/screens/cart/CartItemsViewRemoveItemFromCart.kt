/*
 * Callable that sets the shared remove-item-from-cart flag to true each time it is invoked.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartItemsViewRemoveItemFromCart(
    val isRemoveItemFromCart: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isRemoveItemFromCart.value = true
    }
}
