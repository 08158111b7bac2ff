/*
 * Click handler that sets the shared isRemoveAccessoryItemFromCart state to true and never sets it
 * back.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState

class CartPurchaseSummaryView1_14_1_1(
    private val isRemoveAccessoryItemFromCart: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        this.isRemoveAccessoryItemFromCart.value = true
    }
}
